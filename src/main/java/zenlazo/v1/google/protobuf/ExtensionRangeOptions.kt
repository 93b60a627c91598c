/*
 * Models the protobuf ExtensionRangeOptions message and its nested Declaration message, with
 * binary encoding and decoding for both. Instances are built only through a Builder, via the
 * companion invoke, copy or the Deserializer. On encoding, messageSize sums the tag and value
 * bytes of each present field, and serialize writes the same fields in ascending field-number
 * order. Unknown fields are written last so that they round-trip. Decoding runs a tag loop that
 * fills local variables and builds the message when it reads a zero tag.
 */
package zenlazo.v1.google.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.Collections
import zenlazo.v1.EnumReader
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

/**
 * Nullable singular fields mean "absent", and such a field is neither counted nor written. The
 * lists are repeated fields that may be empty.
 */
@GeneratedMessage(fullTypeName = "google.protobuf.ExtensionRangeOptions")
class ExtensionRangeOptions private constructor(
    @GeneratedProperty(number = 2) val declaration: List<Declaration>,
    @GeneratedProperty(number = 3) val verification: VerificationState?,
    @GeneratedProperty(number = 50) val features: FeatureSet?,
    @GeneratedProperty(number = 999) val uninterpretedOption: List<UninterpretedOption>,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Each nested Declaration message holds five optional fields; any field left null is skipped
     * on the wire.
     */
    @GeneratedMessage(fullTypeName = "google.protobuf.ExtensionRangeOptions.Declaration")
    class Declaration private constructor(
        @GeneratedProperty(number = 1) val number: Int?,
        @GeneratedProperty(number = 2) val fullName: String?,
        @GeneratedProperty(number = 3) val type: String?,
        @GeneratedProperty(number = 5) val reserved: Boolean?,
        @GeneratedProperty(number = 6) val repeated: Boolean?,
        val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
    ) : AbstractMessage() {
        /**
         * The size is computed on first use and then reused, so messageSize and serialize must
         * agree field by field. Each tag constant is the field number shifted left three bits,
         * OR'd with the wire type: 1<<3|0 = 8, and 2<<3|2 = 18.
         */
        private val messageSizeCache: Int by lazy {
            var result = 0
            if (number != null) {
                result += SizeCodecs.sizeOfUInt32(8) + SizeCodecs.sizeOf(number)
            }
            if (fullName != null) {
                result += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(fullName)
            }
            if (type != null) {
                result += SizeCodecs.sizeOfUInt32(26) + SizeCodecs.sizeOf(type)
            }
            if (reserved != null) {
                // A bool takes one varint byte, and tag 40 (field 5, varint) also fits in one
                // byte. So a Declaration with only reserved set is two bytes plus its unknown
                // fields.
                result += SizeCodecs.sizeOfUInt32(40) + 1
            }
            if (repeated != null) {
                result += SizeCodecs.sizeOfUInt32(48) + 1
            }
            result + unknownFields.size()
        }

        override fun messageSize(): Int = messageSizeCache

        /**
         * The tags written here must match those counted in messageSizeCache, or the sizes callers
         * compute will be wrong.
         */
        override fun serialize(writer: Writer) {
            if (number != null) {
                writer
                    .writeTag(8U)
                    .write(number)
            }
            if (fullName != null) {
                writer
                    .writeTag(18U)
                    .write(fullName)
            }
            if (type != null) {
                writer
                    .writeTag(26U)
                    .write(type)
            }
            if (reserved != null) {
                writer
                    .writeTag(40U)
                    .write(reserved)
            }
            if (repeated != null) {
                writer
                    .writeTag(48U)
                    .write(repeated)
            }
            // Unknown fields are appended after the known ones, so fields this class cannot decode
            // are written back out.
            writer.writeUnknown(unknownFields)
        }

        /**
         * Unknown fields take part in equality, so two Declarations with equal known fields but
         * different unknown data are not equal.
         */
        override fun equals(other: kotlin.Any?): Boolean = other is Declaration &&
            other.number == number &&
            other.fullName == fullName &&
            other.type == type &&
            other.reserved == reserved &&
            other.repeated == repeated &&
            other.unknownFields == unknownFields

        /**
         * A null property hashes to 0 through Kotlin's nullable hashCode, so absent fields still
         * add a fixed step.
         */
        override fun hashCode(): Int {
            var result = unknownFields.hashCode()
            result = result * 31 + number.hashCode()
            result = result * 31 + fullName.hashCode()
            result = result * 31 + type.hashCode()
            result = result * 31 + reserved.hashCode()
            result = result * 31 + repeated.hashCode()
            return result
        }

        /**
         * The unknownFields part is added only when the set is non-empty.
         */
        override fun toString(): String =
            "Declaration(number=" + number + ", fullName=" + fullName +
                ", type=" + type + ", reserved=" + reserved + ", repeated=" +
                repeated + if (unknownFields.isEmpty()) {
                ")"
            } else {
                ", unknownFields=" + unknownFields + ")"
            }

        /**
         * The builder is first loaded with this instance's values and then the caller's block
         * runs. Any property the block leaves alone keeps its current value.
         */
        fun copy(builder: Builder.() -> Unit): Declaration = Builder().apply {
            number = this@Declaration.number
            fullName = this@Declaration.fullName
            type = this@Declaration.type
            reserved = this@Declaration.reserved
            repeated = this@Declaration.repeated
            unknownFields = this@Declaration.unknownFields
            builder()
        }.build()

        @BuilderDsl
        class Builder {
            var number: Int? = null
            var fullName: String? = null
            var type: String? = null
            var reserved: Boolean? = null
            var repeated: Boolean? = null
            var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

            fun build(): Declaration = Declaration(
                number,
                fullName,
                type,
                reserved,
                repeated,
                unknownFields
            )
        }

        companion object Deserializer : AbstractDeserializer<Declaration>() {
            @JvmStatic
            override fun deserialize(reader: Reader): Declaration {
                var number: Int? = null
                var fullName: String? = null
                var type: String? = null
                var reserved: Boolean? = null
                var repeated: Boolean? = null
                var unknownFields: UnknownFieldSet.Builder? = null
                while (true) {
                    when (reader.readTag()) {
                        // A zero tag is taken as the end of the message. If no unknown field was
                        // seen, unknownFields is still null here and is passed on as null.
                        0u -> return Declaration(
                            number,
                            fullName,
                            type,
                            reserved,
                            repeated,
                            UnknownFieldSet.from(unknownFields)
                        )
                        // If a tag occurs more than once, the last value read wins for these
                        // singular fields.
                        8u -> number = reader.readInt32()
                        18u -> fullName = reader.readString()
                        26u -> type = reader.readString()
                        40u -> reserved = reader.readBool()
                        48u -> repeated = reader.readBool()
                        else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                            // The unknown-field builder is made only on the first unrecognised
                            // tag. The raw field is kept so serialize can write it again.
                            add(reader.readUnknown())
                        }
                    }
                }
            }

            @JvmStatic
            operator fun invoke(dsl: Builder.() -> Unit): Declaration = Builder().apply(dsl).build()
        }
    }

    /**
     * Enum values carry their wire number and name. Field 3 is written with tag 24, which is
     * 3<<3|0, a varint.
     */
    sealed class VerificationState(override val value: Int, override val name: String) : zenlazo.v1.Enum() {
        object DECLARATION : VerificationState(0, "DECLARATION")
        object UNVERIFIED : VerificationState(1, "UNVERIFIED")

        /**
         * UNRECOGNIZED keeps the raw number, so from(7) yields an UNRECOGNIZED whose value is 7
         * instead of failing.
         */
        class UNRECOGNIZED(value: Int) : VerificationState(value, "UNRECOGNIZED")

        companion object Deserializer : EnumReader<VerificationState> {
            override fun from(value: Int): VerificationState = when (value) {
                0 -> DECLARATION
                1 -> UNVERIFIED
                else -> UNRECOGNIZED(value)
            }
        }
    }

    /**
     * Each list element pays for its own tag. So two declarations add two one-byte tags of 18 plus
     * both encoded bodies.
     */
    private val messageSizeCache: Int by lazy {
        var result = 0
        if (declaration.isNotEmpty()) {
            result += SizeCodecs.sizeOfUInt32(18) * declaration.size + declaration.sumOf { SizeCodecs.sizeOf(it) }
        }
        if (verification != null) {
            result += SizeCodecs.sizeOfUInt32(24) + SizeCodecs.sizeOf(verification)
        }
        if (features != null) {
            // Tag 402 is 50<<3|2. It is at least 128, so as a varint it takes two bytes rather
            // than one.
            result += SizeCodecs.sizeOfUInt32(402) + SizeCodecs.sizeOf(features)
        }
        if (uninterpretedOption.isNotEmpty()) {
            // Tag 7994 is 999<<3|2, and each uninterpreted option adds its own tag before its
            // body.
            result += SizeCodecs.sizeOfUInt32(7994) * uninterpretedOption.size +
                uninterpretedOption.sumOf { SizeCodecs.sizeOf(it) }
        }
        result + unknownFields.size()
    }

    override fun messageSize(): Int = messageSizeCache

    /**
     * Repeated message fields are written as one tagged entry per element, in list order.
     */
    override fun serialize(writer: Writer) {
        for (element in declaration) {
            writer
                .writeTag(18U)
                .write(element)
        }
        if (verification != null) {
            writer
                .writeTag(24U)
                .write(verification)
        }
        if (features != null) {
            writer
                .writeTag(402U)
                .write(features)
        }
        for (element in uninterpretedOption) {
            writer
                .writeTag(7994U)
                .write(element)
        }
        writer.writeUnknown(unknownFields)
    }

    /**
     * Lists compare element by element in order, so the same declarations in a different order
     * make the messages unequal.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is ExtensionRangeOptions &&
        other.declaration == declaration &&
        other.verification == verification &&
        other.features == features &&
        other.uninterpretedOption == uninterpretedOption &&
        other.unknownFields == unknownFields

    /**
     * The hash starts from unknownFields and then mixes in each field with the multiplier 31, in
     * declaration order.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = result * 31 + declaration.hashCode()
        result = result * 31 + verification.hashCode()
        result = result * 31 + features.hashCode()
        result = result * 31 + uninterpretedOption.hashCode()
        return result
    }

    override fun toString(): String =
        "ExtensionRangeOptions(declaration=" + declaration + ", verification=" +
            verification + ", features=" + features + ", uninterpretedOption=" +
            uninterpretedOption + if (unknownFields.isEmpty()) {
            ")"
        } else {
            ", unknownFields=" + unknownFields + ")"
        }

    /**
     * The existing lists are assigned through the builder's setters, so they pass through
     * Collections.copyList before the caller's block can replace them.
     */
    fun copy(builder: Builder.() -> Unit): ExtensionRangeOptions = Builder().apply {
        declaration = this@ExtensionRangeOptions.declaration
        verification = this@ExtensionRangeOptions.verification
        features = this@ExtensionRangeOptions.features
        uninterpretedOption = this@ExtensionRangeOptions.uninterpretedOption
        unknownFields = this@ExtensionRangeOptions.unknownFields
        builder()
    }.build()

    @BuilderDsl
    class Builder {
        // Every assignment to this property goes through Collections.copyList rather than storing
        // the given list as is.
        var declaration: List<Declaration> = emptyList()
            set(newValue) {
                field = Collections.copyList(newValue)
            }
        var verification: VerificationState? = null
        var features: FeatureSet? = null
        var uninterpretedOption: List<UninterpretedOption> = emptyList()
            set(newValue) {
                field = Collections.copyList(newValue)
            }
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        // build wraps both lists with Collections.unmodifiableList before handing them to the
        // private constructor.
        fun build(): ExtensionRangeOptions = ExtensionRangeOptions(
            Collections.unmodifiableList(declaration),
            verification,
            features,
            Collections.unmodifiableList(uninterpretedOption),
            unknownFields
        )
    }

    companion object Deserializer : AbstractDeserializer<ExtensionRangeOptions>() {
        @JvmStatic
        override fun deserialize(reader: Reader): ExtensionRangeOptions {
            // The lists stay null until their first element arrives. Collections.unmodifiableList
            // then receives null for a repeated field that never appeared.
            var declaration: MutableList<Declaration>? = null
            var verification: VerificationState? = null
            var features: FeatureSet? = null
            var uninterpretedOption: MutableList<UninterpretedOption>? = null
            var unknownFields: UnknownFieldSet.Builder? = null
            while (true) {
                when (reader.readTag()) {
                    // Reaching a zero tag ends decoding, and the message is assembled from
                    // whatever the loop gathered.
                    0u -> return ExtensionRangeOptions(
                        Collections.unmodifiableList(declaration),
                        verification,
                        features,
                        Collections.unmodifiableList(uninterpretedOption),
                        UnknownFieldSet.from(unknownFields)
                    )
                    // Each occurrence of tag 18 appends to the same list rather than replacing it.
                    // So declarations spread across the input are all kept, in the order read.
                    18u -> declaration = (declaration ?: mutableListOf()).apply {
                        reader.readRepeated(false) {
                            add(reader.readMessage(Declaration))
                        }
                    }
                    // readEnum maps the number through VerificationState.from, so values other
                    // than 0 and 1 become UNRECOGNIZED.
                    24u -> verification = reader.readEnum(VerificationState)
                    // A later occurrence of tag 402 replaces the FeatureSet read earlier.
                    402u -> features = reader.readMessage(FeatureSet)
                    7994u -> uninterpretedOption = (uninterpretedOption ?: mutableListOf()).apply {
                        reader.readRepeated(false) {
                            // Like declarations, uninterpreted options from repeated tag 7994
                            // entries are collected into one list.
                            add(reader.readMessage(UninterpretedOption))
                        }
                    }
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply {
                        // Any tag not listed above, including a known field number sent with
                        // another wire type, lands here as an unknown field.
                        add(reader.readUnknown())
                    }
                }
            }
        }

        /**
         * invoke lets callers write ExtensionRangeOptions { ... }. It starts from an empty
         * Builder, so unset lists stay empty and unset fields stay null.
         */
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): ExtensionRangeOptions = Builder().apply(dsl).build()
    }
}
