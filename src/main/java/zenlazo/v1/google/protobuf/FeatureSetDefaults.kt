/*
 * Holds a protocol-buffer message that lists feature defaults per edition plus an optional minimum
 * and maximum edition, and a nested message for one edition's defaults. Each message has size
 * calculation, wire serialization, a builder and a streaming deserializer. Both classes are
 * immutable: instances come from their Builder (directly, through the companion invoke, or through
 * copy) or from Deserializer.deserialize, which reads tags until it sees 0 and keeps unrecognised
 * fields in an UnknownFieldSet. serialize writes fields in field-number order and then the unknown
 * fields, and messageSize computes the matching byte count once and caches it. Tag constants
 * follow the protobuf rule tag = field number × 8 + wire type.
 */
package zenlazo.v1.google.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer
import zenlazo.v1.Collections.copyList
import zenlazo.v1.SizeCodecs.sizeOf
import zenlazo.v1.SizeCodecs.sizeOfUInt32
import zenlazo.v1.Collections.unmodifiableList

/**
 * A compiled specification for the defaults of a set of features.
 */
@GeneratedMessage(fullTypeName = "google.protobuf.FeatureSetDefaults")
public class FeatureSetDefaults private constructor(
    @GeneratedProperty(number = 1)
    public val defaults: List<FeatureSetEditionDefault>,
    @GeneratedProperty(number = 4)
    public val minimumEdition: Edition?,
    @GeneratedProperty(number = 5)
    public val maximumEdition: Edition?,
    /**
     * The unknown fields of this message.
     */
    public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Computed on first use and then cached; reusing the cached value is valid because every field
     * is a val. Each constant is a wire tag: 10 = field 1 × 8 + 2 (length-delimited), 32 = field 4
     * × 8 + 0 (varint), 40 = field 5 × 8 + 0.
     */
    private val messageSizeDelegate = lazy {
        var result = 0
        if (defaults.isNotEmpty()) {
            // A repeated message field repeats its tag for each element, so three entries pay
            // three tag sizes plus each element's sizeOf.
            val idSize = sizeOfUInt32(10) * defaults.size
            result += idSize + defaults.sumOf { sizeOf(it) }
        }
    
        if (minimumEdition != null) {
            result += sizeOfUInt32(32) + sizeOf(minimumEdition)
        }
    
        if (maximumEdition != null) {
            result += sizeOfUInt32(40) + sizeOf(maximumEdition)
        }
    
        // serialize writes the unknown fields back out, so their bytes count here too.
        result += unknownFields.size()
        result
    }

    private val messageSize by messageSizeDelegate

    override fun messageSize() = messageSize

    /**
     * Emission order and tags must agree with messageSize; null optional fields and an empty
     * defaults list write nothing.
     */
    override fun serialize(writer: Writer) {
        defaults.forEach {
            writer.writeTag(10u).write(it)
        }
    
        if (minimumEdition != null) {
            writer.writeTag(32u).write(minimumEdition)
        }
    
        if (maximumEdition != null) {
            writer.writeTag(40u).write(maximumEdition)
        }
    
        writer.writeUnknown(unknownFields)
    }

    /**
     * Seeds a fresh Builder with this message's values before running the caller's block, so the
     * block changes only the fields it assigns; this message itself is never modified.
     */
    public fun copy(builder: Builder.() -> Unit): FeatureSetDefaults =
        Builder().apply {
            defaults = this@FeatureSetDefaults.defaults
            minimumEdition = this@FeatureSetDefaults.minimumEdition
            maximumEdition = this@FeatureSetDefaults.maximumEdition
            unknownFields = this@FeatureSetDefaults.unknownFields
            builder()
        }.build()

    /**
     * Compares all four properties including unknown fields, so two messages that differ only in
     * unrecognised data are unequal.
     */
    override fun equals(other: kotlin.Any?) =
        other is FeatureSetDefaults
            && other.defaults == defaults
            && other.minimumEdition == minimumEdition
            && other.maximumEdition == maximumEdition
            && other.unknownFields == unknownFields

    /**
     * Combines the hashes in a fixed order with multiplier 31, and a null edition counts as 0;
     * e.g. with unknown-fields hash u, defaults hash d and both editions null, the result is (31·u
     * + d)·31·31.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + defaults.hashCode()
        result = 31 * result + (minimumEdition?.hashCode() ?: 0)
        result = 31 * result + (maximumEdition?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "FeatureSetDefaults(defaults=${defaults}," +
                " minimumEdition=${minimumEdition}," +
                " maximumEdition=${maximumEdition}" +
                (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    /**
     * A builder for [FeatureSetDefaults].
     */
    @BuilderDsl
    public class Builder {
        /**
         * The defaults for each edition.
         */
        public var defaults: List<FeatureSetEditionDefault> = emptyList()
            set(newValue) {
                // Every assignment, including the one made by copy, passes through copyList.
                field = copyList(newValue)
            }

        /**
         * The minimum supported edition.
         */
        public var minimumEdition: Edition? = null

        /**
         * The maximum known edition.
         */
        public var maximumEdition: Edition? = null

        /**
         * The unknown fields of this message.
         */
        public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        // May be called repeatedly; each call makes a new message from the current builder values,
        // with defaults wrapped by unmodifiableList.
        public fun build(): FeatureSetDefaults = FeatureSetDefaults(
            defaults = unmodifiableList(defaults),
            minimumEdition = minimumEdition,
            maximumEdition = maximumEdition,
            unknownFields = unknownFields
        )
    }

    public companion object Deserializer : AbstractDeserializer<FeatureSetDefaults>() {
        @JvmStatic
        override fun deserialize(reader: Reader): FeatureSetDefaults {
            // Each local stays null until its field appears; the defaults list and the
            // unknown-field builder are allocated only on first occurrence.
            var defaults: MutableList<FeatureSetEditionDefault>? = null
            var minimumEdition: Edition? = null
            var maximumEdition: Edition? = null
            var unknownFields: UnknownFieldSet.Builder? = null
        
            // Reads one tag per pass; a tag of 0 marks the end of input and returns the message,
            // and no other branch leaves the loop.
            while (true) {
                when (reader.readTag()) {
                    0u -> return FeatureSetDefaults(
                        unmodifiableList(defaults),
                        minimumEdition,
                        maximumEdition,
                        UnknownFieldSet.from(unknownFields)
                    )
                    // Every occurrence of tag 10 appends to the same list, so entries spread
                    // across the stream are joined in read order.
                    10u -> defaults = (defaults ?: ArrayList()).apply {
                        reader.readRepeated(false) {
                            add(reader.readMessage(FeatureSetEditionDefault.Deserializer))
                        }
                    }
                    // Scalar fields are overwritten when they repeat, so the last value read wins.
                    32u -> minimumEdition = reader.readEnum(Edition.Deserializer)
                    40u -> maximumEdition = reader.readEnum(Edition.Deserializer)
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also {
                        it.add(reader.readUnknown())
                    }
                }
            }
        }

        /**
         * Returns a new [FeatureSetDefaults] built by applying the [dsl] to
         * a new [Builder].
         */
        @JvmStatic
        public inline operator fun invoke(dsl: Builder.() -> Unit): FeatureSetDefaults =
            Builder().apply(dsl).build()
    }

    /**
     * The defaults of features for a single edition.
     */
    @GeneratedMessage(fullTypeName = "google.protobuf.FeatureSetDefaults.FeatureSetEditionDefault")
    public class FeatureSetEditionDefault private constructor(
        @GeneratedProperty(number = 3)
        public val edition: Edition?,
        @GeneratedProperty(number = 4)
        public val overridableFeatures: FeatureSet?,
        @GeneratedProperty(number = 5)
        public val fixedFeatures: FeatureSet?,
        /**
         * The unknown fields of this message.
         */
        public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
    ) : AbstractMessage() {
        /**
         * Uses the same cached scheme as the outer message: 24 = field 3 × 8 + 0 (varint enum),
         * while 34 = field 4 × 8 + 2 and 42 = field 5 × 8 + 2 (length-delimited messages).
         */
        private val messageSizeDelegate = lazy {
            var result = 0
            if (edition != null) {
                result += sizeOfUInt32(24) + sizeOf(edition)
            }
        
            if (overridableFeatures != null) {
                result += sizeOfUInt32(34) + sizeOf(overridableFeatures)
            }
        
            if (fixedFeatures != null) {
                result += sizeOfUInt32(42) + sizeOf(fixedFeatures)
            }
        
            result += unknownFields.size()
            result
        }

        private val messageSize by messageSizeDelegate

        override fun messageSize() = messageSize

        /**
         * Order matches messageSize; an absent optional field contributes no bytes.
         */
        override fun serialize(writer: Writer) {
            if (edition != null) {
                writer.writeTag(24u).write(edition)
            }
        
            if (overridableFeatures != null) {
                writer.writeTag(34u).write(overridableFeatures)
            }
        
            if (fixedFeatures != null) {
                writer.writeTag(42u).write(fixedFeatures)
            }
        
            writer.writeUnknown(unknownFields)
        }

        /**
         * Works like the outer copy: current values are set first, then the caller's block runs.
         */
        public fun copy(builder: Builder.() -> Unit): FeatureSetEditionDefault =
            Builder().apply {
                edition = this@FeatureSetEditionDefault.edition
                overridableFeatures = this@FeatureSetEditionDefault.overridableFeatures
                fixedFeatures = this@FeatureSetEditionDefault.fixedFeatures
                unknownFields = this@FeatureSetEditionDefault.unknownFields
                builder()
            }.build()

        override fun equals(other: kotlin.Any?) =
            other is FeatureSetEditionDefault
                && other.edition == edition
                && other.overridableFeatures == overridableFeatures
                && other.fixedFeatures == fixedFeatures
                && other.unknownFields == unknownFields

        override fun hashCode(): Int {
            var result = unknownFields.hashCode()
            result = 31 * result + (edition?.hashCode() ?: 0)
            result = 31 * result + (overridableFeatures?.hashCode() ?: 0)
            result = 31 * result + (fixedFeatures?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "FeatureSetEditionDefault(edition=${edition}," +
                    " overridableFeatures=${overridableFeatures}," +
                    " fixedFeatures=${fixedFeatures}" +
                    (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

        /**
         * A builder for [FeatureSetEditionDefault].
         */
        @BuilderDsl
        public class Builder {
            /**
             * The edition these defaults apply to.
             */
            public var edition: Edition? = null

            /**
             * Defaults of features that can be overridden in this edition.
             */
            public var overridableFeatures: FeatureSet? = null

            /**
             * Defaults of features that can't be overridden in this edition.
             */
            public var fixedFeatures: FeatureSet? = null

            /**
             * The unknown fields of this message.
             */
            public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

            // Unlike the outer builder, there is no list to wrap, so the values pass straight
            // through.
            public fun build(): FeatureSetEditionDefault = FeatureSetEditionDefault(
                edition = edition,
                overridableFeatures = overridableFeatures,
                fixedFeatures = fixedFeatures,
                unknownFields = unknownFields
            )
        }

        public companion object Deserializer : AbstractDeserializer<FeatureSetEditionDefault>() {
            @JvmStatic
            override fun deserialize(reader: Reader): FeatureSetEditionDefault {
                var edition: Edition? = null
                var overridableFeatures: FeatureSet? = null
                var fixedFeatures: FeatureSet? = null
                var unknownFields: UnknownFieldSet.Builder? = null
            
                while (true) {
                    // Same loop as the outer deserializer: a 0 tag ends it, repeated tags
                    // overwrite, and unrecognised tags accumulate in unknownFields.
                    when (reader.readTag()) {
                        0u -> return FeatureSetEditionDefault(
                            edition,
                            overridableFeatures,
                            fixedFeatures,
                            UnknownFieldSet.from(unknownFields)
                        )
                        24u -> edition = reader.readEnum(Edition.Deserializer)
                        // A second occurrence replaces the earlier FeatureSet rather than merging
                        // with it.
                        34u -> overridableFeatures = reader.readMessage(FeatureSet.Deserializer)
                        42u -> fixedFeatures = reader.readMessage(FeatureSet.Deserializer)
                        else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also {
                            it.add(reader.readUnknown())
                        }
                    }
                }
            }

            /**
             * Returns a new [FeatureSetEditionDefault] built by applying the [dsl]
             * to a new [Builder].
             */
            @JvmStatic
            public inline operator fun invoke(dsl: Builder.() -> Unit): FeatureSetEditionDefault =
                Builder().apply(dsl).build()
        }
    }
}
