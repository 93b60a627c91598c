/*
 * Carries two Float fields, c and g, as an immutable protobuf-style message using 32-bit
 * fixed-width encoding rather than varints. The cached size, serialize and deserialize all agree
 * on tags 13 and 21 and on skipping a field whose value compares equal to 0F, so absent fields
 * decode as 0F. Unrecognised tags are collected into unknownFields and emitted after c and g.
 * Instances are created only through the Builder, the companion invoke DSL, copy, or deserialize.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.UniversalConstants")
class UniversalConstants private constructor(
    @GeneratedProperty(number = 1)
    val c: Float,
    @GeneratedProperty(number = 2)
    val g: Float,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    private val `$messageSize`: Int by lazy {
        var size = 0
        // floats are written as fixed 4-byte values
        if (c != 0F) {
            // Tag 13 is field 1 with wire type 5 (1 * 8 + 5). The payload term is a constant, so a
            // large value such as 3e8 costs no more bytes than 1.5 does.
            size += SizeCodecs.sizeOfUInt32(13u) + 4
        }
        if (g != 0F) {
            size += SizeCodecs.sizeOfUInt32(21u) + 4
        }
        size += unknownFields.size()
        size
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        if (c != 0F) {
            writer.writeTag(13u).write(c)
        }
        if (g != 0F) {
            writer.writeTag(21u).write(g)
        }
        writer.writeUnknown(unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<UniversalConstants>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): UniversalConstants = Builder().apply(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): UniversalConstants {
            var c = 0F
            var g = 0F
            var unknownFields: UnknownFieldSet.Builder? = null
            // Tag 21 is field 2 (2 * 8 + 5). readFloat is paired only with the fixed-width tags,
            // so a field 1 or 2 sent with another wire type produces a different tag, fails to
            // match, and falls into unknownFields.
            whichTag@ while (true) {
                when (reader.readTag()) {
                    0u -> break@whichTag
                    13u -> c = reader.readFloat()
                    21u -> g = reader.readFloat()
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                        add(reader.readUnknown())
                    }
                }
            }
            return UniversalConstants(
                c,
                g,
                UnknownFieldSet.from(unknownFields)
            )
        }
    }

    override fun equals(other: Any?): Boolean =
        other is UniversalConstants && other.c == c &&
            other.g == g &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + c.hashCode()
        result = 31 * result + g.hashCode()
        return result
    }

    override fun toString(): String =
        "UniversalConstants" +
            "(c=${ c }, " +
            "g=${ g }" +
            (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    /**
     * Copies c, g and unknownFields into a fresh Builder before applying the lambda, so fields the
     * lambda does not touch keep their current values.
     */
    inline fun copy(builder: Builder.() -> Unit): UniversalConstants =
        Builder().also {
            it.c = c
            it.g = g
            it.unknownFields = unknownFields
        }.apply(builder).build()

    @BuilderDsl
    class Builder {
        var c: Float = 0F
        var g: Float = 0F
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
        fun build(): UniversalConstants =
            UniversalConstants(
                c,
                g,
                unknownFields
            )
    }
}
