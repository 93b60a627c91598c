/*
 * Holds a pair of unsigned 32-bit values as an immutable protobuf-style message that caches its
 * encoded size, writes only its non-zero fields, reads itself back by tag and compares by value.
 * The size computation and serialize must skip exactly the same fields, because messageSize is
 * meant to match the bytes that serialize emits. New instances come only from the Builder, reached
 * through the companion invoke DSL, through deserialize, or through copy, which seeds a Builder
 * from an existing message.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.UInt2")
class UInt2 private constructor(
    @GeneratedProperty(number = 1)
    val x: UInt,
    @GeneratedProperty(number = 2)
    val y: UInt,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Computed on first use and then cached, which holds only because every input is a val. Each
     * tag is the field number times 8 plus wire type 0, so field 2 gives 16.
     */
    private val `$messageSize`: Int by lazy {
        var size = 0
        if (x != 0u) {
            size += SizeCodecs.sizeOfUInt32(8u) + SizeCodecs.sizeOfUInt32(x)
        }
        if (y != 0u) {
            size += SizeCodecs.sizeOfUInt32(16u) + SizeCodecs.sizeOfUInt32(y)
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
        writer.writeUnknown(unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<UInt2>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): UInt2 = Builder().apply(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): UInt2 {
            var x: UInt = 0u
            var y: UInt = 0u
            var unknownFields: UnknownFieldSet.Builder? = null
            // Reads tags until one is 0. A repeated tag overwrites the earlier value, so the last
            // occurrence wins. Any other tag is kept as read, and the unknown-field builder is
            // allocated only when such a tag first appears.
            whichTag@ while (true) {
                when (reader.readTag()) {
                    0u -> break@whichTag
                    8u -> x = reader.readUInt32()
                    16u -> y = reader.readUInt32()
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                        add(reader.readUnknown())
                    }
                }
            }
            return UInt2(
                x,
                y,
                UnknownFieldSet.from(unknownFields)
            )
        }
    }

    override fun equals(other: Any?): Boolean =
        other is UInt2 && other.x == x &&
            other.y == y &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String =
        "UInt2" +
            "(x=${ x }, " +
            "y=${ y }" +
            (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    /**
     * Starts from this message's values, including its unknown fields, so the lambda only needs to
     * set the fields it changes.
     */
    inline fun copy(builder: Builder.() -> Unit): UInt2 =
        Builder().also {
            it.x = x
            it.y = y
            it.unknownFields = unknownFields
        }.apply(builder).build()

    @BuilderDsl
    class Builder {
        var x: UInt = 0u
        var y: UInt = 0u
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
        fun build(): UInt2 =
            UInt2(
                x,
                y,
                unknownFields
            )
    }
}
