/*
 * Holds an immutable two-float protobuf message and converts it to and from the wire format.
 * Instances are made through Builder, either via the companion's invoke or via copy, which seeds a
 * builder from an existing message. serialize writes only nonzero fields plus any retained unknown
 * fields, messageSize reports that byte count computed once, and deserialize rebuilds a message
 * while keeping fields it does not recognize so they survive a round trip.
 */
package zenlazo.v1.grm.protobuf

import kotlin.jvm.JvmStatic
import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

@GeneratedMessage(fullTypeName = "grm.protobuf.Float2")
class Float2 private constructor(
    @GeneratedProperty(1) val x: kotlin.Float,
    @GeneratedProperty(2) val y: kotlin.Float,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {

    /**
     * Unknown fields take part in equality, so messages with equal x and y but different retained
     * unknown data are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Float2 &&
            x == other.x &&
            y == other.y &&
            unknownFields == other.unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()

        return result
    }

    override fun toString(): String =
        "Float2(" + "x=$x" + ", y=$y" + (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    /**
     * Seeds a fresh Builder with this message's values, unknown fields included, so the lambda
     * only sets what changes and this instance stays untouched.
     */
    fun copy(builder: Builder.() -> Unit): Float2 =
        Builder().also {
            it.x = x
            it.y = y
            it.unknownFields = unknownFields
            builder(it)
        }.build()

    @BuilderDsl
    class Builder internal constructor() {
        // Defaults of 0.0F equal the proto3 default, so a field the caller never sets is omitted
        // by serialize.
        var x: kotlin.Float = 0.0F
        var y: kotlin.Float = 0.0F
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build(): Float2 =
            Float2(x, y, unknownFields)
    }

    // A fixed32 float always takes 4 bytes after its tag.
    private val messageSizeCache: Int by lazy {
        var result = 0

        if (x != 0.0F) {
            // Tag 13 is field 1 with wire type 5 (1 << 3 | 5); its varint takes 1 byte, so a
            // nonzero x adds 5 bytes.
            result += SizeCodecs.sizeOfUInt32(13) + 4
        }

        if (y != 0.0F) {
            // Tag 21 is field 2 (2 << 3 | 5); with both fields nonzero and no unknown fields the
            // total is 10 bytes.
            result += SizeCodecs.sizeOfUInt32(21) + 4
        }

        result += unknownFields.size()
        result
    }

    override fun messageSize(): Int =
        messageSizeCache

    override fun serialize(writer: Writer) {
        if (x != 0.0F) {
            // Zero values are skipped under proto3 implicit presence and read back as the 0.0F
            // default; these checks and tags must match those in messageSizeCache.
            writer.writeTag(13u).write(x)
        }

        if (y != 0.0F) {
            writer.writeTag(21u).write(y)
        }

        // Unknown fields are always written after the known ones, whatever their original
        // position.
        writer.writeUnknown(unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<Float2>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): Float2 =
            Builder().also(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): Float2 {
            var x = 0.0F
            var y = 0.0F
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                // A tag of 0 ends the loop and returns what was read; a repeated tag overwrites
                // the earlier value, so the last one wins.
                when (reader.readTag()) {
                    // UnknownFieldSet.from receives null when no unknown tag appeared.
                    0u ->
                        return Float2(x, y, UnknownFieldSet.from(unknownFields))
                    13u -> x = reader.readFloat()
                    21u -> y = reader.readFloat()
                    else -> {
                        // Make sure we put unknown fields into the `UnknownFieldSet.Builder` class.
                        // We lazily initialize it only when we encounter an unknown field.
                        (unknownFields ?: UnknownFieldSet.Builder()).run {
                            add(reader.readUnknown())
                            unknownFields = this
                        }
                    }
                }
            }
        }
    }
}
