package zenlazo.v1

import com.google.protobuf.CodedOutputStream

/**
 * Encoded sizes of field values, without their tags. A string and a message count their length
 * prefix.
 */
object SizeCodecs {
    fun sizeOfUInt32(value: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value)

    fun sizeOfUInt32(value: UInt): Int = sizeOfUInt32(value.toInt())

    fun sizeOf(value: UInt): Int = sizeOfUInt32(value)

    fun sizeOf(value: Int): Int = CodedOutputStream.computeInt32SizeNoTag(value)

    fun sizeOf(value: String): Int = CodedOutputStream.computeStringSizeNoTag(value)

    fun sizeOf(value: Enum): Int = CodedOutputStream.computeEnumSizeNoTag(value.value)

    fun sizeOf(value: AbstractMessage): Int = value.messageSize().let { sizeOfUInt32(it) + it }

    fun sizeOfUInt64(value: ULong): Int = CodedOutputStream.computeUInt64SizeNoTag(value.toLong())
}
