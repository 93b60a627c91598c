package zenlazo.v1

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException

/**
 * Reads protobuf fields for the generated deserializers. Malformed or truncated input raises
 * InvalidProtocolBufferException.
 */
class Reader(private val input: CodedInputStream) {
    constructor(bytes: ByteArray) : this(CodedInputStream.newInstance(bytes))

    /** The next tag, or 0 at the end of the input or of the message being read. */
    fun readTag(): UInt = input.readTag().toUInt()

    fun readFloat(): Float = input.readFloat()

    fun readBool(): Boolean = input.readBool()

    fun readInt32(): Int = input.readInt32()

    fun readUInt32(): UInt = input.readUInt32().toUInt()

    fun readUInt64(): ULong = input.readUInt64().toULong()

    fun readString(): String = input.readString()

    fun <E : Enum> readEnum(enumReader: EnumReader<E>): E = enumReader.from(input.readEnum())

    /** Reads a length-delimited message. */
    fun <T : AbstractMessage> readMessage(deserializer: AbstractDeserializer<T>): T {
        val oldLimit = input.pushLimit(input.readRawVarint32())
        val message = deserializer.deserialize(this)
        input.popLimit(oldLimit)
        return message
    }

    /** Runs block once for an unpacked element, or once for each element of a packed run. */
    fun readRepeated(packed: Boolean, block: () -> Unit) {
        if (!packed) return block()
        val oldLimit = input.pushLimit(input.readRawVarint32())
        while (!input.isAtEnd) block()
        input.popLimit(oldLimit)
    }

    /** The whole field under the last tag, tag included, as it is to be written back. */
    fun readUnknown(): ByteString {
        val field = com.google.protobuf.UnknownFieldSet.newBuilder()
        if (!field.mergeFieldFrom(input.lastTag, input)) {
            throw InvalidProtocolBufferException("End-group tag without its start group.")
        }
        return field.build().toByteString()
    }
}
