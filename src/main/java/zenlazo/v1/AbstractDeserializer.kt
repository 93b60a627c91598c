package zenlazo.v1

/**
 * The base of every message's companion: it reads one message of its type.
 */
abstract class AbstractDeserializer<T : AbstractMessage> {
    /** Reads fields until the reader reaches the end of the input or of the enclosing message. */
    abstract fun deserialize(reader: Reader): T

    /** Decodes a message from protobuf bytes. */
    fun deserialize(bytes: ByteArray): T =
        deserialize(Reader(bytes))
}
