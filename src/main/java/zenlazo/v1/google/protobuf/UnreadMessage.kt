package zenlazo.v1.google.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.Reader
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

/**
 * The base of a message none of whose members is read here, so it declares no field: every field
 * read is kept in unknownFields and written back as it was read.
 */
abstract class UnreadMessage(val unknownFields: UnknownFieldSet) : AbstractMessage() {
    override fun messageSize(): Int = unknownFields.size()

    override fun serialize(writer: Writer) {
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: kotlin.Any?): Boolean =
        other?.javaClass == javaClass && (other as UnreadMessage).unknownFields == unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String =
        javaClass.simpleName + "(" + if (unknownFields.isEmpty()) ")" else "unknownFields=$unknownFields)"

    /** Reads every field of one message into its unknownFields, then makes the message with create. */
    abstract class Deserializer<T : UnreadMessage>(private val create: (UnknownFieldSet) -> T) : AbstractDeserializer<T>() {
        override fun deserialize(reader: Reader): T {
            var unknownFields: UnknownFieldSet.Builder? = null
            while (true) {
                when (reader.readTag()) {
                    0u -> return create(UnknownFieldSet.from(unknownFields))
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                        .add(reader.readUnknown())
                }
            }
        }
    }
}
