/*
 * Models a protobuf message with one string field, number 1, and keeps unrecognized fields so they
 * survive a read-and-write round trip. Instances are immutable. Because the constructor is
 * private, they come only from Builder.build, which invoke and copy also use, or from deserialize.
 * Size computation and serialization both treat an empty reason as absent. Size, serialization,
 * equality and hashing all include the unknown fields.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

@GeneratedMessage(fullTypeName = "grm.protobuf.RequestFailure")
class RequestFailure private constructor(
    @GeneratedProperty(number = 1)
    val reason: String,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage(){
    /**
     * Computed on the first call and then cached, which holds because every field is a val and the
     * size cannot change.
     */
    private val `$messageSize`: Int by lazy {
        var result = 0
        if (reason.isNotEmpty()) {
            // Tag 10 is field 1 with wire type 2 (length-delimited), that is 1 shl 3 or 2, and its
            // varint takes one byte.
            result += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(reason)
        }
        result += unknownFields.size()
        result
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        if (reason.isNotEmpty()) {
            writer.writeTag(10u).write(reason)
        }
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean =
        other is RequestFailure &&
            other.reason == reason &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String = "RequestFailure(" +
        "reason=$reason" +
        if (unknownFields.isEmpty()) ")" else
            ", unknownFields=$unknownFields)"

    fun copy(builder: Builder.() -> Unit): RequestFailure =
        Builder().apply {
            reason = this@RequestFailure.reason
            unknownFields = this@RequestFailure.unknownFields
            builder()
        }.build()

    @BuilderDsl
    class Builder {
        var reason: String = ""
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build() = RequestFailure(
            reason,
            unknownFields
        )
    }

    companion object Deserializer : AbstractDeserializer<RequestFailure>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): RequestFailure = Builder().apply(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): RequestFailure {
            var reason = ""
            // Stays null until an unrecognized tag appears, so a message without unknown fields
            // allocates no builder.
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                when (reader.readTag()) {
                    0u -> return RequestFailure(
                        reason,
                        UnknownFieldSet.from(unknownFields)
                    )
                    // A repeated field 1 overwrites the earlier value, so the last one read wins.
                    10u -> reason = reader.readString()
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                        .add(reader.readUnknown())
                }
            }
        }
    }
}
