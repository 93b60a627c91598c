/*
 * Holds an immutable render request message with fields 1 to 4: device, scene, config and blob
 * header info. serialize writes only the fields that are set, and messageSize counts exactly the
 * same fields, so the two must agree. The Deserializer companion reads tagged fields until it sees
 * tag 0, and keeps unrecognized fields so they can be written back out. New instances come from
 * Builder, either through the companion invoke block or through copy.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

@GeneratedMessage("grm.protobuf.RenderRequest")
class RenderRequest private constructor(
    @property:GeneratedProperty(1)
    val device: RenderDevice,
    @property:GeneratedProperty(2)
    val scene: Scene?,
    @property:GeneratedProperty(3)
    val config: RenderConfig?,
    @property:GeneratedProperty(4)
    val blobsInfo: BlobsHeader?,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
    /**
     * Computed once on first use, which works because every field is a val. Each tag is (field
     * number shl 3) or wire type: field 1 as a varint gives 1 shl 3 or 0 = 8, and field 2 as
     * length-delimited gives 2 shl 3 or 2 = 18.
     */
    private val messageSizeValue: Int by lazy {
        var result = 0
        // An enum value of 0 is the default and is not written; this test must match the one in
        // serialize.
        if (device.value != 0) {
            result += SizeCodecs.sizeOfUInt32(8u) + SizeCodecs.sizeOf(device)
        }
        if (scene != null) {
            result += SizeCodecs.sizeOfUInt32(18u) + SizeCodecs.sizeOf(scene)
        }
        if (config != null) {
            result += SizeCodecs.sizeOfUInt32(26u) + SizeCodecs.sizeOf(config)
        }
        if (blobsInfo != null) {
            result += SizeCodecs.sizeOfUInt32(34u) + SizeCodecs.sizeOf(blobsInfo)
        }
        // Unknown fields kept from parsing are counted, so a parsed message round-trips at the
        // same size.
        result += unknownFields.size()
        result
    }
    override fun messageSize() = messageSizeValue

    /**
     * Fields are written in ascending field-number order, under the same conditions that
     * messageSizeValue uses.
     */
    override fun serialize(writer: Writer) {
        if (device.value != 0) {
            writer.writeTag(8u).write(device)
        }
        if (scene != null) {
            writer.writeTag(18u).write(scene)
        }
        if (config != null) {
            writer.writeTag(26u).write(config)
        }
        if (blobsInfo != null) {
            writer.writeTag(34u).write(blobsInfo)
        }
        writer.writeUnknown(unknownFields)
    }

    /**
     * unknownFields takes part in equality, so two messages with the same known fields differ if
     * only one carried unrecognized data.
     */
    override fun equals(other: Any?): Boolean =
        other is RenderRequest &&
            other.device == device &&
            other.scene == scene &&
            other.config == config &&
            other.blobsInfo == blobsInfo &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + device.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so unset fields hash safely.
        result = 31 * result + scene.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + blobsInfo.hashCode()
        return result
    }

    override fun toString() =
        "RenderRequest(" +
            "device=" + device + ", " +
            "scene=" + scene + ", " +
            "config=" + config + ", " +
            "blobsInfo=" + blobsInfo + (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

    companion object Deserializer : AbstractDeserializer<RenderRequest>() {
        @JvmStatic
        override fun deserialize(reader: Reader): RenderRequest {
            // These defaults stay in place when a field is absent from the input.
            var device = RenderDevice.from(0)
            var scene: Scene? = null
            var config: RenderConfig? = null
            var blobsInfo: BlobsHeader? = null
            // The builder is created only when the first unrecognized tag appears, so it stays
            // null for messages with none.
            var unknownFields: UnknownFieldSet.Builder? = null
            while (true) {
                // A repeated tag overwrites the earlier value. For example, two tag-8 entries
                // leave the second device.
                when (reader.readTag()) {
                    0u -> return RenderRequest(device, scene, config, blobsInfo, UnknownFieldSet.from(unknownFields))
                    8u -> device = reader.readEnum(RenderDevice)
                    18u -> scene = reader.readMessage(Scene)
                    26u -> config = reader.readMessage(RenderConfig)
                    34u -> blobsInfo = reader.readMessage(BlobsHeader)
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).apply { add(reader.readUnknown()) }
                }
            }
        }

        // Lets callers write RenderRequest { device = ... }, starting from the Builder defaults.
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): RenderRequest = Builder().apply(dsl).build()
    }

    /**
     * The builder is seeded with this message's values, unknown fields included, before the block
     * runs. Only the fields the block assigns change.
     */
    fun copy(builder: Builder.() -> Unit): RenderRequest =
        Builder().apply {
            device = this@RenderRequest.device
            scene = this@RenderRequest.scene
            config = this@RenderRequest.config
            blobsInfo = this@RenderRequest.blobsInfo
            unknownFields = this@RenderRequest.unknownFields
            builder()
        }.build()

    @BuilderDsl
    class Builder {
        // These defaults match the ones deserialize uses for absent fields.
        var device: RenderDevice = RenderDevice.from(0)
        var scene: Scene? = null
        var config: RenderConfig? = null
        var blobsInfo: BlobsHeader? = null
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
        fun build(): RenderRequest =
            RenderRequest(
                device,
                scene,
                config,
                blobsInfo,
                unknownFields
            )
    }
}
