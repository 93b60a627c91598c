/*
 * Holds the options attached to a protobuf method (a deprecation flag, an idempotency level, a
 * feature set, repeated uninterpreted options and any unrecognized fields) and converts them to
 * and from the protobuf wire format. The constructor is private, so instances come from the
 * Builder, the invoke DSL, copy or the Deserializer. Deserialize reads tags until it sees 0.
 * Serialize writes the fields back in field-number order, followed by the unknown fields. The byte
 * size is computed once and reused, which relies on every property being a read-only val.
 */
package zenlazo.v1.google.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.Collections
import zenlazo.v1.Enum
import zenlazo.v1.EnumReader
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

@GeneratedMessage(fullTypeName = "google.protobuf.MethodOptions")
class MethodOptions private constructor(
    @property:GeneratedProperty(number = 33)
    val deprecated: Boolean?,
    @property:GeneratedProperty(number = 34)
    val idempotencyLevel: IdempotencyLevel?,
    @property:GeneratedProperty(number = 35)
    val features: FeatureSet?,
    @property:GeneratedProperty(number = 999)
    val uninterpretedOption: List<UninterpretedOption>,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Is this method side-effect-free (or safe in HTTP parlance), or idempotent,
     * or neither?
     */
    abstract class IdempotencyLevel private constructor(
        override val value: Int,
        override val name: String,
    ) : Enum() {
        object IDEMPOTENCY_UNKNOWN : IdempotencyLevel(0, "IDEMPOTENCY_UNKNOWN")

        /**
         * implies idempotent
         */
        object NO_SIDE_EFFECTS : IdempotencyLevel(1, "NO_SIDE_EFFECTS")

        /**
         * idempotent, but may have side effects
         */
        object IDEMPOTENT : IdempotencyLevel(2, "IDEMPOTENT")

        /**
         * Carries any number other than 0, 1 or 2, keeping the raw value so it can be written back
         * unchanged.
         */
        class UNRECOGNIZED(value: Int) : IdempotencyLevel(value, "UNRECOGNIZED")

        companion object Deserializer : EnumReader<IdempotencyLevel> {
            /**
             * Returns the enum constant of this type with the specified number. Unrecognized
             * numbers are preserved as [UNRECOGNIZED].
             */
            override fun from(value: Int): IdempotencyLevel =
                when (value) {
                    // Maps wire numbers to the shared singleton objects. For example, 2 yields
                    // IDEMPOTENT, while 7 yields a new UNRECOGNIZED(7).
                    0 -> IDEMPOTENCY_UNKNOWN
                    1 -> NO_SIDE_EFFECTS
                    2 -> IDEMPOTENT
                    else -> UNRECOGNIZED(value)
                }
        }
    }

    /**
     * Computed on first access and cached, which is sound only because no field can change after
     * construction.
     */
    private val `$messageSize`: Int by lazy {
        var messageSize = 0

        if (deprecated != null) {
            // Tag 264 is field 33 shifted left three bits with wire type 0 (varint), and the extra
            // 1 counts the single byte of the boolean.
            messageSize += SizeCodecs.sizeOf(264u) + 1
        }

        if (idempotencyLevel != null) {
            // Tag 272 is field 34 times 8 with wire type 0, followed by the encoded enum number.
            messageSize += SizeCodecs.sizeOf(272u) + SizeCodecs.sizeOf(idempotencyLevel)
        }

        if (features != null) {
            // Tag 282 is 35 × 8 + 2, where wire type 2 marks a length-delimited embedded message.
            messageSize += SizeCodecs.sizeOf(282u) + SizeCodecs.sizeOf(features)
        }

        if (uninterpretedOption.isNotEmpty()) {
            // Each element repeats its own tag, so the size of tag 7994 (999 × 8 + 2) is
            // multiplied by the element count. With three options the tag is counted three times,
            // plus each option's own size.
            messageSize += SizeCodecs.sizeOf(7994u) * uninterpretedOption.size + uninterpretedOption.sumOf { SizeCodecs.sizeOf(it) }
        }

        // Unknown fields are counted so that a re-serialized message keeps bytes it did not
        // recognize.
        messageSize += unknownFields.size()

        messageSize
    }

    override fun messageSize(): Int = `$messageSize`

    /**
     * Uses the same tags and order that the size calculation assumes. Null fields and an empty
     * list write nothing.
     */
    override fun serialize(writer: Writer) {
        if (deprecated != null) {
            writer.writeTag(264u).write(deprecated)
        }

        if (idempotencyLevel != null) {
            writer.writeTag(272u).write(idempotencyLevel)
        }

        if (features != null) {
            writer.writeTag(282u).write(features)
        }

        // Every element gets its own tag, because embedded messages are never packed.
        uninterpretedOption.forEach {
            writer.writeTag(7994u).write(it)
        }

        writer.writeUnknown(unknownFields)
    }

    /**
     * Unknown fields take part, so two messages that differ only in unrecognized data are unequal.
     */
    override fun equals(other: kotlin.Any?): Boolean =
        other is MethodOptions &&
            other.deprecated == deprecated &&
            other.idempotencyLevel == idempotencyLevel &&
            other.features == features &&
            other.uninterpretedOption == uninterpretedOption &&
            other.unknownFields == unknownFields

    /**
     * Null fields contribute 0 through Kotlin's nullable hashCode, which keeps the result
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + deprecated.hashCode()
        result = 31 * result + idempotencyLevel.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + uninterpretedOption.hashCode()
        return result
    }

    override fun toString(): String =
        "MethodOptions(" +
            "deprecated=$deprecated, " +
            "idempotencyLevel=$idempotencyLevel, " +
            "features=$features, " +
            "uninterpretedOption=$uninterpretedOption" +
            if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

    /**
     * Seeds a builder with this message's values before running the block, so only the properties
     * the block assigns change. For example, copy { deprecated = true } keeps the other four.
     */
    fun copy(
        builder: Builder.() -> Unit
    ): MethodOptions {
        val b = Builder()
        b.deprecated = deprecated
        b.idempotencyLevel = idempotencyLevel
        b.features = features
        b.uninterpretedOption = uninterpretedOption
        b.unknownFields = unknownFields
        b.apply(builder)
        return b.build()
    }

    @BuilderDsl
    class Builder {
        var deprecated: Boolean? = null
        var idempotencyLevel: IdempotencyLevel? = null
        var features: FeatureSet? = null
        var uninterpretedOption: List<UninterpretedOption> = emptyList()
            set(newValue) { field = Collections.copyList(newValue) }
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        /**
         * Nullable fields pass through as is, so unset ones stay null rather than taking a
         * default.
         */
        fun build(): MethodOptions =
            MethodOptions(
                deprecated,
                idempotencyLevel,
                features,
                Collections.unmodifiableList(uninterpretedOption),
                unknownFields
            )
    }

    companion object Deserializer : AbstractDeserializer<MethodOptions>() {
        /**
         * A singular field seen twice keeps its last value, while uninterpreted options accumulate
         * across all their tags.
         */
        @JvmStatic
        override fun deserialize(reader: Reader): MethodOptions {
            var mDeprecated: Boolean? = null
            var mIdempotencyLevel: IdempotencyLevel? = null
            var mFeatures: FeatureSet? = null
            var mUninterpretedOption: MutableList<UninterpretedOption>? = null

            var unknownFields: UnknownFieldSet.Builder? = null

            do {
                val tag = reader.readTag()

                when (tag) {
                    // Tag 0 ends the do-while instead of being stored as an unknown field.
                    0u -> break
                    264u -> {
                        mDeprecated = reader.readBool()
                    }
                    272u -> {
                        mIdempotencyLevel = reader.readEnum(
                            IdempotencyLevel.Deserializer
                        )
                    }
                    282u -> {
                        mFeatures = reader.readMessage(FeatureSet.Deserializer)
                    }
                    // The list is created only when the first option appears, and later tags for
                    // field 999 append to it.
                    7994u -> {
                        (mUninterpretedOption ?: mutableListOf<UninterpretedOption>().also { mUninterpretedOption = it }).apply {
                            reader.readRepeated(false) {
                                add(reader.readMessage(UninterpretedOption.Deserializer))
                            }
                        }
                    }
                    else -> {
                        // Any other tag is kept as an unknown field, with the builder created on
                        // the first one.
                        unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                            add(reader.readUnknown())
                        }
                    }
                }
            } while (true)

            return MethodOptions(mDeprecated,
                mIdempotencyLevel,
                mFeatures,
                Collections.unmodifiableList(mUninterpretedOption), UnknownFieldSet.from(unknownFields))
        }

        /**
         * Lets callers write MethodOptions { idempotencyLevel = IdempotencyLevel.IDEMPOTENT },
         * building through the same Builder path.
         */
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): MethodOptions =
            Builder().apply(dsl).build()
    }
}
