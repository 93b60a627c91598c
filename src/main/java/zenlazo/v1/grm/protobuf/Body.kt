/*
 * Defines an immutable message with two float fields and three optional nested message fields,
 * encoded in protobuf wire format. Instances come only from Builder, the companion invoke, copy or
 * deserialize, because the constructor is private. serialize writes the set fields in field-number
 * order and then the preserved unknown fields. messageSize must count exactly those same bytes, so
 * the two blocks have to change together. deserialize reads tags until it gets 0, keeping the last
 * value seen for each field and collecting unrecognised ones so they survive a round trip.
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

@GeneratedMessage("grm.protobuf.Body")
class Body private constructor(
    @property:GeneratedProperty(number = 1)
    val radius: Float,

    @property:GeneratedProperty(number = 2)
    val mass: Float,

    @property:GeneratedProperty(number = 3)
    val position: Float3?,

    @property:GeneratedProperty(number = 4)
    val rotation: Float3?,

    @property:GeneratedProperty(number = 5)
    val material: Material?,

    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {

    /**
     * Computed once on first use, which stays correct because every property is a val. Each tag
     * here fits in one varint byte. For example, 13 is field 1 with wire type 5 (fixed 32-bit), so
     * a nonzero radius costs 1 + 4 = 5 bytes.
     */
    private val cachedMessageSize: Int by lazy {
        var size = 0
        // Zero floats are skipped as proto3 defaults. The comparison follows IEEE rules, so -0f is
        // skipped as well, while NaN is counted and written.
        if (radius != 0f) {
            size += SizeCodecs.sizeOfUInt32(13)
            size += 4
        }
        if (mass != 0f) {
            size += SizeCodecs.sizeOfUInt32(21)
            size += 4
        }
        if (position != null) {
            // 26 is field 3 with wire type 2 (length-delimited); 34 and 42 follow the same pattern
            // for fields 4 and 5.
            size += SizeCodecs.sizeOfUInt32(26)
            size += SizeCodecs.sizeOf(position)
        }
        if (rotation != null) {
            size += SizeCodecs.sizeOfUInt32(34)
            size += SizeCodecs.sizeOf(rotation)
        }
        if (material != null) {
            size += SizeCodecs.sizeOfUInt32(42)
            size += SizeCodecs.sizeOf(material)
        }
        // Unknown fields are re-emitted as they were read, so their encoded size is added
        // unchanged.
        size += unknownFields.size()
        size
    }

    override fun messageSize(): Int =
        cachedMessageSize

    /**
     * The conditions and tags here must mirror cachedMessageSize, otherwise messageSize would
     * disagree with the bytes actually written.
     */
    override fun serialize(writer: Writer) {
        if (radius != 0f) {
            writer.writeTag(13u).write(radius)
        }
        if (mass != 0f) {
            writer.writeTag(21u).write(mass)
        }
        if (position != null) {
            writer.writeTag(26u).write(position)
        }
        if (rotation != null) {
            writer.writeTag(34u).write(rotation)
        }
        if (material != null) {
            writer.writeTag(42u).write(material)
        }
        // Unknown fields always go after all known fields.
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean =
        other is Body &&
            other.radius == radius &&
            other.mass == mass &&
            other.position == position &&
            other.rotation == rotation &&
            other.material == material &&
            other.unknownFields == unknownFields

    /**
     * Starts from unknownFields and folds in each field with multiplier 31; a null message
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + mass.hashCode()
        result = 31 * result + if (position != null) position.hashCode() else 0
        result = 31 * result + if (rotation != null) rotation.hashCode() else 0
        result = 31 * result + if (material != null) material.hashCode() else 0
        return result
    }

    /**
     * Every known field is printed even at its default value, while unknownFields appears only
     * when non-empty.
     */
    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        fieldValues.add("radius=$radius")
        fieldValues.add("mass=$mass")
        fieldValues.add("position=$position")
        fieldValues.add("rotation=$rotation")
        fieldValues.add("material=$material")
        if (!unknownFields.isEmpty()) {
            fieldValues.add("unknownFields=$unknownFields")
        }
        return fieldValues.joinToString(
            prefix = "Body(",
            postfix = ")"
        )
    }

    /**
     * The builder is seeded with this instance's values, including unknown fields, before the
     * lambda runs. The lambda therefore sets only what changes; for example, copy { mass = 2f }
     * keeps the other four fields.
     */
    fun copy(builder: Builder.() -> Unit): Body =
        Builder().apply {
            radius = this@Body.radius
            mass = this@Body.mass
            position = this@Body.position
            rotation = this@Body.rotation
            material = this@Body.material
            unknownFields = this@Body.unknownFields
        }.apply(builder).build()

    @BuilderDsl
    class Builder {
        // Defaults equal the proto3 zero values and the starting values in deserialize, so a field
        // left unset is also skipped when serializing.
        var radius: Float = 0f

        var mass: Float = 0f

        var position: Float3? = null

        var rotation: Float3? = null

        var material: Material? = null

        var unknownFields = UnknownFieldSet.empty()

        fun build(): Body =
            Body(radius, mass, position, rotation, material, unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<Body>() {
        @JvmStatic
        override fun deserialize(reader: Reader): Body {
            var radius = 0f
            var mass = 0f
            var position: Float3? = null
            var rotation: Float3? = null
            var material: Material? = null
            // Stays null until the first unrecognised tag, so a message without unknown fields
            // allocates no builder.
            var unknownFields: UnknownFieldSet.Builder? = null

            // A repeated tag overwrites the earlier value, so the last occurrence wins and nested
            // messages are replaced, not merged. Any other tag's field is read raw and appended in
            // arrival order.
            while (true) {
                when (reader.readTag()) {
                    // Tag 0 ends the loop and builds the message from whatever was read so far.
                    0u -> return Body(
                        radius,
                        mass,
                        position,
                        rotation,
                        material,
                        UnknownFieldSet.from(unknownFields)
                    )
                    // Tags 13 and 21 read 4-byte floats; 26, 34 and 42 read length-delimited
                    // nested messages with the given deserializer.
                    13u -> radius = reader.readFloat()
                    21u -> mass = reader.readFloat()
                    26u -> position = reader.readMessage(Float3)
                    34u -> rotation = reader.readMessage(Float3)
                    42u -> material = reader.readMessage(Material)
                    else -> unknownFields =
                        (unknownFields ?: UnknownFieldSet.Builder()).apply { add(reader.readUnknown()) }
                }
            }
        }

        /**
         * Entry point for building with the DSL, e.g. Body { radius = 1f }, since the constructor
         * is private.
         */
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): Body =
            Builder().apply(dsl).build()
    }
}
