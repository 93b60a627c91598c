/*
 * Represents three unsigned 32-bit fields as an immutable protobuf-style message that can compute
 * its encoded size, write itself, read itself back, and be built or copied through a mutable
 * Builder. Reading and writing both key on the same tags, 8, 16 and 24, so a round trip keeps
 * every field. Tags it does not recognise are stored in unknownFields and written back after the
 * known fields. Zero values are never written, and deserialize starts each field at zero, so a
 * field left out of the input reads back as 0.
 */
package zenlazo.v1.grm.protobuf

import kotlin.UInt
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

@GeneratedMessage(fullTypeName = "grm.protobuf.UInt3")
class UInt3 private constructor(
    @GeneratedProperty(number = 1)
    val x: UInt,
    @GeneratedProperty(number = 2)
    val y: UInt,
    @GeneratedProperty(number = 3)
    val z: UInt,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Adds the tag size plus the value size for each non-zero field, then the unknown fields' own
     * size. For example, with only z set the result is the size of tag 24 plus the size of z plus
     * unknownFields.size().
     */
    private val `$messageSize`: Int by lazy {
        var size = 0
        if (x != 0u) {
            size += SizeCodecs.sizeOfUInt32(8u) + SizeCodecs.sizeOfUInt32(x)
        }
        if (y != 0u) {
            size += SizeCodecs.sizeOfUInt32(16u) + SizeCodecs.sizeOfUInt32(y)
        }
        if (z != 0u) {
            size += SizeCodecs.sizeOfUInt32(24u) + SizeCodecs.sizeOfUInt32(z)
        }
        size += unknownFields.size()
        size
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        if (x != 0u) {
            writer.writeTag(8u).writeUInt32(x)
        }
        if (y != 0u) {
            writer.writeTag(16u).writeUInt32(y)
        }
        if (z != 0u) {
            writer.writeTag(24u).writeUInt32(z)
        }
        writer.writeUnknown(unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<UInt3>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): UInt3 = Builder().apply(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): UInt3 {
            var x: UInt = 0u
            var y: UInt = 0u
            var z: UInt = 0u
            var unknownFields: UnknownFieldSet.Builder? = null
            whichTag@ while (true) {
                // Tag 24 is field 3 with varint wire type (3 * 8 + 0). These branches must stay
                // aligned with the tags serialize writes, or values would land in unknownFields
                // instead of x, y or z.
                when (reader.readTag()) {
                    0u -> break@whichTag
                    8u -> x = reader.readUInt32()
                    16u -> y = reader.readUInt32()
                    24u -> z = reader.readUInt32()
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                        add(reader.readUnknown())
                    }
                }
            }
            return UInt3(
                x,
                y,
                z,
                UnknownFieldSet.from(unknownFields)
            )
        }
    }

    override fun equals(other: Any?): Boolean =
        other is UInt3 && other.x == x &&
            other.y == y &&
            other.z == z &&
            other.unknownFields == unknownFields

    /**
     * Folds in the same members that equals compares, seeded with the unknown-field hash, so equal
     * messages always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        return result
    }

    override fun toString(): String =
        "UInt3" +
            "(x=${ x }, " +
            "y=${ y }, " +
            "z=${ z }" +
            (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    inline fun copy(builder: Builder.() -> Unit): UInt3 =
        Builder().also {
            it.x = x
            it.y = y
            it.z = z
            it.unknownFields = unknownFields
        }.apply(builder).build()

    /**
     * The 0u defaults match deserialize's starting values, so build() with nothing set equals a
     * message decoded from input whose first tag is 0.
     */
    @BuilderDsl
    class Builder {
        var x: UInt = 0u
        var y: UInt = 0u
        var z: UInt = 0u
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
        fun build(): UInt3 =
            UInt3(
                x,
                y,
                z,
                unknownFields
            )
    }
}
