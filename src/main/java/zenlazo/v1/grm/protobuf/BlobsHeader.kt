/*
 * Models a protobuf message that lists blobs, each as a nested BlobLengthId holding an optional
 * identifier message and a uint64 length. Instances are immutable and can be built in three ways:
 * through a Builder via the companion invoke DSL, through copy, or by the Deserializer reading
 * tags until tag 0. Serialization works in two steps. messageSize returns a lazily cached byte
 * count, and serialize then writes the same fields in the same order. Tags the deserializer does
 * not recognize are kept in an UnknownFieldSet and written back out after the known fields.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.Collections
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

/**
 * A BlobsHeader lists the blobs with their identifiers and lengths.
 */
@GeneratedMessage("grm.protobuf.BlobsHeader")
class BlobsHeader private constructor(
    /** blobs is a list of blob identifiers with their lengths. */
    @GeneratedProperty(1)
    val blobs: List<BlobLengthId>,

    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * The size is computed once, on first use. This relies on blobs and unknownFields never
     * changing after construction, so the cached value stays correct for serialize.
     */
    private val cachedMessageSize: Int by lazy {
        var result = 0

        if (blobs.isNotEmpty()) {
            // Tag 10 is field 1 with wire type 2, length-delimited, and encodes as one varint
            // byte. Each element pays that tag once, so three blobs add 3 plus the sum of their
            // three sizeOf values.
            result += SizeCodecs.sizeOfUInt32(10u).times(blobs.size) + blobs.sumOf { value ->
                SizeCodecs.sizeOf(value)
            }
        }

        result += unknownFields.size()
        result
    }

    override fun messageSize(): Int = cachedMessageSize

    override fun serialize(writer: Writer) {
        // Each element is written with its own tag, matching the per-element tag counted in the
        // size calculation.
        blobs.forEach { value ->
            writer.writeTag(10u).write(value)
        }
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean =
        other is BlobsHeader &&
            other.blobs == blobs &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        // Hashes are combined in a fixed order with the multiplier 31. Two instances that are
        // equal in blobs and unknownFields always produce the same hash.
        var result = unknownFields.hashCode()
        result = 31 * result + blobs.hashCode()
        return result
    }

    /**
     * The unknownFields section is left out of the text when it is empty.
     */
    override fun toString(): String = "BlobsHeader(blobs=$blobs" + if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

    /**
     * The builder is seeded with the current values, so the lambda only has to set the fields it
     * wants to change.
     */
    fun copy(builder: Builder.() -> Unit): BlobsHeader {
        val newBuilder = Builder()
        newBuilder.blobs = blobs
        newBuilder.unknownFields = unknownFields
        builder.invoke(newBuilder)
        return newBuilder.build()
     }

    /**
     * A blob id packed with the identifier and length of the blob
     */
    @GeneratedMessage("grm.protobuf.BlobsHeader.BlobLengthId")
    class BlobLengthId private constructor(
        /**
         * Identifier for the blob
         */
        @GeneratedProperty(1)
        val identifier: BlobIdentifier?,

        /**
         * The length of the blob.
         */
        @GeneratedProperty(2)
        val blobLength: ULong,

        val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
    ) : AbstractMessage() {
        private val cachedMessageSize: Int by lazy {
            var result = 0

            // A null identifier is skipped entirely, in both the size calculation and serialize,
            // so the two always agree.
            if (identifier != null) {
                result += SizeCodecs.sizeOfUInt32(10u) + SizeCodecs.sizeOf(identifier)
            }

            // A zero length is not written, and the deserializer defaults it back to 0, so it
            // survives a round trip. Tag 16 is field 2 as a varint. For a length of 300, this adds
            // 1 tag byte plus 2 varint bytes, 3 in total.
            if (blobLength != (0.toULong())) {
                result += SizeCodecs.sizeOfUInt32(16u) + SizeCodecs.sizeOfUInt64(blobLength)
            }

            result += unknownFields.size()
            result
        }

        override fun messageSize(): Int = cachedMessageSize

        override fun serialize(writer: Writer) {
            if (identifier != null) {
                writer.writeTag(10u).write(identifier)
            }

            if (blobLength != (0.toULong())) {
                writer.writeTag(16u).writeUInt64(blobLength)
            }

            writer.writeUnknown(unknownFields)
        }

        override fun equals(other: Any?): Boolean =
            other is BlobLengthId &&
                other.identifier == identifier &&
                other.blobLength == blobLength &&
                other.unknownFields == unknownFields

        override fun hashCode(): Int {
            var result = unknownFields.hashCode()
            // A null identifier hashes to 0 through Kotlin's nullable hashCode.
            result = 31 * result + `identifier`.hashCode()
            result = 31 * result + blobLength.hashCode()
            return result
        }

        override fun toString(): String = "BlobLengthId(identifier=$identifier" + ", blobLength=" + blobLength + if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

        fun copy(builder: Builder.() -> Unit): BlobLengthId {
            val newBuilder = Builder()
            newBuilder.identifier = identifier
            newBuilder.blobLength = blobLength
            newBuilder.unknownFields = unknownFields
            builder.invoke(newBuilder)
            return newBuilder.build()
        }

        @BuilderDsl
        class Builder internal constructor() {
            var identifier: BlobIdentifier? = null

            /**
             * This mirrors the defaults in the deserializer, so a builder left untouched produces
             * the same value as decoding empty input.
             */
            var blobLength: ULong = (0.toULong())

            var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

            fun build(): BlobLengthId = BlobLengthId(
                identifier,
                blobLength,
                unknownFields
            )
        }

        companion object Deserializer : AbstractDeserializer<BlobLengthId>() {
            @JvmStatic
            override fun deserialize(reader: Reader): BlobLengthId {
                // Each local keeps its default until its tag appears.
                var identifier: BlobIdentifier? = null
                var blobLength: ULong = 0.toULong()
                // The unknown-field builder is created only when the first unrecognized tag
                // arrives.
                var unknownFields: UnknownFieldSet.Builder? = null

                while (true) {
                    when (reader.readTag()) {
                        0u -> break
                        // If tag 10 appears more than once, each read replaces the previous
                        // identifier, so the last one wins.
                        10u -> identifier = reader.readMessage(BlobIdentifier.Deserializer)
                        16u -> blobLength = reader.readUInt64()
                        else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                            .add(reader.readUnknown())
                    }
                }

                return BlobLengthId(
                    identifier,
                    blobLength,
                    UnknownFieldSet.from(unknownFields)
                )
            }

            @JvmStatic
            operator fun invoke(dsl: Builder.() -> Unit): BlobLengthId {
                val builder = Builder()
                dsl.invoke(builder)
                return builder.build()
            }
        }
    }

    @BuilderDsl
    class Builder internal constructor() {
        var blobs: List<BlobLengthId> = emptyList()
            set(newValue) {
                field = Collections.copyList(newValue)
            }

        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        /**
         * The list is wrapped before it is stored, so the message's blobs cannot be modified
         * through the Builder afterward.
         */
        fun build(): BlobsHeader = BlobsHeader(
            Collections.unmodifiableList(blobs),
            unknownFields
        )
    }

    companion object Deserializer : AbstractDeserializer<BlobsHeader>() {
        @JvmStatic
        override fun deserialize(reader: Reader): BlobsHeader {
            // The list is allocated on the first tag 10 and stays null if none arrives.
            var blobs: MutableList<BlobLengthId>? = null
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                when (reader.readTag()) {
                    0u -> break
                    // Each occurrence of tag 10 appends to the list instead of replacing it. Blobs
                    // therefore accumulate in wire order, unlike the singular identifier in
                    // BlobLengthId.
                    10u -> {
                        (blobs ?: ArrayList<BlobLengthId>().also {
                            blobs = it
                        }).let { reader.readRepeated(false) { it.add(reader.readMessage(BlobLengthId.Deserializer)) } }
                    }
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                        .add(reader.readUnknown())
                }
            }

            return BlobsHeader(
                Collections.unmodifiableList(blobs),
                UnknownFieldSet.from(unknownFields)
            )
        }

        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): BlobsHeader {
            val builder = Builder()
            dsl.invoke(builder)
            return builder.build()
        }
    }
}
