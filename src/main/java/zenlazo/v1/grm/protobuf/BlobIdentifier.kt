/*
 * Holds a protobuf-style message with one unsigned integer field, and sizes, writes, compares and
 * builds it. The deserializer reads tags until it gets a zero tag and stores field 1. It keeps
 * every other field in an unknown-field set, which serialize writes back out. The encoded size is
 * computed once and then cached.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.BlobIdentifier")
public class BlobIdentifier internal constructor(
    @GeneratedProperty(number = 1)
    public val id: UInt,
    public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Caching is sound because both fields are vals; for id=5 the tag and value each take one
     * varint byte, giving 2 plus the unknown fields' size.
     */
    private val messageSizeLazy: Lazy<Int> = lazy {
        var size = 0
        // Field 1 is encoded with tag 8 (field number 1, varint wire type).
        if (id != 0u) size += SizeCodecs.sizeOf(8u) + SizeCodecs.sizeOf(id)
        size += unknownFields.size()
        size
    }

    private fun messageSizeValue(): Int = messageSizeLazy.value

    override fun messageSize(): Int = messageSizeValue()

    override fun serialize(writer: Writer) {
        // A zero id is left out entirely, so decoding an empty message gives id 0 again.
        if (id != 0u) {
            writer.writeTag(8u).writeUInt32(id)
        }
        // Unrecognized fields read earlier are written after the known field so they survive a
        // round trip.
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        return other is BlobIdentifier &&
            other.id == id &&
            other.unknownFields == unknownFields
    }

    override fun hashCode(): Int {
        // Mixes exactly the two fields that equals compares, so equal messages hash alike.
        var result = unknownFields.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlobIdentifier(" +
   "id=" + id +
   (if (unknownFields.isEmpty()) ")" else ", unknownFields=" + unknownFields + ")")
    }

    /** Returns a copy of this message with the `builder` applied to the builder. */
    public fun copy(
        builder: Builder.() -> Unit
    ): BlobIdentifier {
        val copyBuilder = Builder()
        copyBuilder.id = id
        copyBuilder.unknownFields = unknownFields
        // The builder starts from this message's values, so the lambda only sets what changes.
        copyBuilder.builder()
        return copyBuilder.build()
    }

    /**
     * A builder for [BlobIdentifier].
     */
    @BuilderDsl
    public class Builder internal constructor() {
        public var id: UInt = 0u

        public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        public fun build(): BlobIdentifier = BlobIdentifier(
            id,
            unknownFields
        )
    }

    public companion object Deserializer : AbstractDeserializer<BlobIdentifier>() {
        @JvmStatic
        override fun deserialize(
            reader: Reader
        ): BlobIdentifier {
            var id: UInt = 0u
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                val tag = reader.readTag()
                // A zero tag ends the loop.
                if (tag == 0u) break

                when (tag) {
                    // If tag 8 appears more than once, the last value wins.
                    8u -> id = reader.readUInt32()
                    else -> {
                        (unknownFields ?: UnknownFieldSet.Builder().also {
                                unknownFields = it
                            }).add(reader.readUnknown())
                    }
                }
            }

            return BlobIdentifier(
                    id = id,
                    unknownFields = UnknownFieldSet.from(unknownFields)
                )
        }

        /**
         * Gives callers a public way to build, since the constructor is internal.
         */
        @JvmStatic
        public operator fun invoke(
            dsl: BlobIdentifier.Builder.() -> Unit
        ): BlobIdentifier = BlobIdentifier.Builder().also(dsl).build()
    }
}
