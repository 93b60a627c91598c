/*
 * Writes field values without tags to a CodedOutputStream. A generated message's serialize calls
 * writeTag and then one write per field, and writeTag returns the Writer so the value call can
 * follow on it.
 */
package zenlazo.v1

import com.google.protobuf.CodedOutputStream

/**
 * Writes protobuf fields for the generated messages: a tag, then its value.
 */
class Writer(private val output: CodedOutputStream) {
    fun writeTag(tag: UInt): Writer = apply { output.writeUInt32NoTag(tag.toInt()) }

    fun write(value: Float) = output.writeFloatNoTag(value)

    fun write(value: Boolean) = output.writeBoolNoTag(value)

    fun write(value: Int) = output.writeInt32NoTag(value)

    fun write(value: String) = output.writeStringNoTag(value)

    fun write(value: Enum) = output.writeEnumNoTag(value.value)

    /** Writes a length-delimited message. */
    fun write(value: AbstractMessage) {
        // The length prefix comes from messageSize, so messageSize must equal the bytes serialize
        // writes next, or what follows is misread.
        output.writeUInt32NoTag(value.messageSize())
        value.serialize(this)
    }

    fun writeUInt32(value: UInt) = output.writeUInt32NoTag(value.toInt())

    fun writeUInt64(value: ULong) = output.writeUInt64NoTag(value.toLong())

    fun writeUnknown(unknownFields: UnknownFieldSet) = unknownFields.fields.forEach { output.writeRawBytes(it) }
}
