package zenlazo.v1.google.protobuf

import kotlin.jvm.JvmStatic
import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.Reader
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

/**
 * No member of Any is read here, so it declares no field: every field read is kept in
 * unknownFields and written back as it was read.
 */
@GeneratedMessage(fullTypeName = "google.protobuf.Any")
class Any private constructor(
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    override fun messageSize(): Int = unknownFields.size()

    override fun serialize(writer: Writer) {
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: kotlin.Any?): Boolean =
        other is Any && other.unknownFields == unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String =
        "Any(" + if (unknownFields.isEmpty()) ")" else "unknownFields=$unknownFields)"

    companion object Deserializer : AbstractDeserializer<Any>() {
        @JvmStatic
        override fun deserialize(reader: Reader): Any {
            var unknownFields: UnknownFieldSet.Builder? = null
            while (true) {
                when (reader.readTag()) {
                    0u -> return Any(UnknownFieldSet.from(unknownFields))
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                        .add(reader.readUnknown())
                }
            }
        }
    }
}
