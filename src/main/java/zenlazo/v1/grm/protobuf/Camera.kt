/*
 * Defines an immutable message holding three optional nested message fields, encoded in protobuf
 * wire format. The constructor is private, and callers reach it through Builder, the companion
 * invoke, copy or deserialize. A lazily cached size must agree byte for byte with what serialize
 * writes. deserialize runs a tag loop that keeps the last value for each field and preserves
 * unrecognised fields for re-encoding.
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

@GeneratedMessage("grm.protobuf.Camera")
class Camera private constructor(
    @property:GeneratedProperty(number = 1)
    val fov: Float2?,

    @property:GeneratedProperty(number = 2)
    val camPos: Float3?,

    @property:GeneratedProperty(number = 3)
    val camRot: Float3?,

    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {

    /**
     * Computed once; tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited).
     * Each tag takes one varint byte, and a null field adds nothing.
     */
    private val cachedMessageSize: Int by lazy {
        var size = 0
        if (fov != null) {
            size += SizeCodecs.sizeOfUInt32(10)
            size += SizeCodecs.sizeOf(fov)
        }
        if (camPos != null) {
            size += SizeCodecs.sizeOfUInt32(18)
            size += SizeCodecs.sizeOf(camPos)
        }
        if (camRot != null) {
            size += SizeCodecs.sizeOfUInt32(26)
            size += SizeCodecs.sizeOf(camRot)
        }
        size += unknownFields.size()
        size
    }

    override fun messageSize(): Int =
        cachedMessageSize

    /**
     * Writes only non-null fields, in field-number order, then unknown fields, matching what
     * cachedMessageSize counts.
     */
    override fun serialize(writer: Writer) {
        if (fov != null) {
            writer.writeTag(10u).write(fov)
        }
        if (camPos != null) {
            writer.writeTag(18u).write(camPos)
        }
        if (camRot != null) {
            writer.writeTag(26u).write(camRot)
        }
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean =
        other is Camera &&
            other.fov == fov &&
            other.camPos == camPos &&
            other.camRot == camRot &&
            other.unknownFields == unknownFields

    /**
     * Seeded with unknownFields, then each field is folded in with multiplier 31, with null
     * counting as 0.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + if (fov != null) fov.hashCode() else 0
        result = 31 * result + if (camPos != null) camPos.hashCode() else 0
        result = 31 * result + if (camRot != null) camRot.hashCode() else 0
        return result
    }

    /**
     * The trailing if supplies the closing parenthesis and adds unknownFields only when non-empty,
     * e.g. Camera(fov=null, camPos=null, camRot=null).
     */
    override fun toString(): String =
        "Camera(fov=" + fov + ", camPos=" + camPos + ", camRot=" + camRot +
            if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

    /**
     * Starts from this instance's values, including unknown fields, so the lambda overrides only
     * what it sets.
     */
    fun copy(builder: Builder.() -> Unit): Camera =
        Builder().apply {
            fov = this@Camera.fov
            camPos = this@Camera.camPos
            camRot = this@Camera.camRot
            unknownFields = this@Camera.unknownFields
        }.apply(builder).build()

    @BuilderDsl
    class Builder {
        // Every field defaults to null, meaning absent and not serialized.
        var fov: Float2? = null

        var camPos: Float3? = null

        var camRot: Float3? = null

        var unknownFields = UnknownFieldSet.empty()

        fun build(): Camera =
            Camera(fov, camPos, camRot, unknownFields)
    }

    companion object Deserializer : AbstractDeserializer<Camera>() {
        @JvmStatic
        override fun deserialize(reader: Reader): Camera {
            var fov: Float2? = null
            var camPos: Float3? = null
            var camRot: Float3? = null
            // Allocated only when the first unrecognised tag appears.
            var unknownFields: UnknownFieldSet.Builder? = null

            // Loops until readTag gives 0. A repeated tag replaces the earlier message, and other
            // tags are kept raw in arrival order.
            while (true) {
                when (reader.readTag()) {
                    0u -> return Camera(
                        fov,
                        camPos,
                        camRot,
                        UnknownFieldSet.from(unknownFields)
                    )
                    10u -> fov = reader.readMessage(Float2)
                    18u -> camPos = reader.readMessage(Float3)
                    26u -> camRot = reader.readMessage(Float3)
                    else -> unknownFields =
                        (unknownFields ?: UnknownFieldSet.Builder()).apply { add(reader.readUnknown()) }
                }
            }
        }

        /**
         * Lets callers write Camera { fov = ... } despite the private constructor.
         */
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): Camera =
            Builder().apply(dsl).build()
    }
}
