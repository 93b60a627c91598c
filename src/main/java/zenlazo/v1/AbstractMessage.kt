package zenlazo.v1

import com.google.protobuf.CodedOutputStream

/**
 * The base of every generated message: it knows its encoded size and writes its fields.
 */
abstract class AbstractMessage {
    /** The number of bytes that serialize writes. */
    abstract fun messageSize(): Int

    abstract fun serialize(writer: Writer)

    /** Encodes this message to protobuf bytes. */
    fun serialize(): ByteArray {
        val bytes = ByteArray(messageSize())
        val output = CodedOutputStream.newInstance(bytes)
        serialize(Writer(output))
        output.checkNoSpaceLeft()
        return bytes
    }
}
