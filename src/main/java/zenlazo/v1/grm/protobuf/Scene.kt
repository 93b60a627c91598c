/*
 * Models a scene message with an optional camera, a list of bodies, optional constants, an
 * optional nohit material and unrecognized fields kept for round trips. The Builder collects
 * values and build hands an unmodifiable view of the bodies to the private constructor.
 * deserialize reads tags until tag 0 and returns the same immutable shape. messageSize mirrors
 * serialize field by field: both skip null messages and an empty body list.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.Scene")
class Scene private constructor(
    @GeneratedProperty(number = 1)
    val cam: Camera?,
    @GeneratedProperty(number = 2)
    val bodies: List<Body>,
    @GeneratedProperty(number = 3)
    val constants: UniversalConstants?,
    @GeneratedProperty(number = 4)
    val nohit: Material?,
    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage(){
    /**
     * Computed once on first use; all fields are vals, so the cached value stays accurate.
     */
    private val `$messageSize`: Int by lazy {
        var result = 0
        if (cam != null) {
            result += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(cam)
        }
        if (bodies.isNotEmpty()) {
            // Each body carries its own tag, so the one-byte tag size is multiplied by the count.
            // For example, three bodies add 3 bytes of tags plus the sum of their own sizes.
            result +=
                SizeCodecs.sizeOfUInt32(18) * bodies.size +
                bodies.map { SizeCodecs.sizeOf(it) }.sum()
        }
        if (constants != null) {
            result += SizeCodecs.sizeOfUInt32(26) + SizeCodecs.sizeOf(constants)
        }
        if (nohit != null) {
            result += SizeCodecs.sizeOfUInt32(34) + SizeCodecs.sizeOf(nohit)
        }
        result += unknownFields.size()
        result
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        if (cam != null) {
            writer.writeTag(10u).write(cam)
        }
        // Each element is written separately under tag 18 (field 2, wire type 2) in list order. An
        // empty list writes nothing, which matches the size check.
        bodies.forEach {
            writer.writeTag(18u).write(it)
        }
        if (constants != null) {
            writer.writeTag(26u).write(constants)
        }
        if (nohit != null) {
            writer.writeTag(34u).write(nohit)
        }
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?): Boolean =
        other is Scene &&
            other.cam == cam &&
            other.bodies == bodies &&
            other.constants == constants &&
            other.nohit == nohit &&
            other.unknownFields == unknownFields

    /**
     * Null message fields contribute 0 and the unknown fields seed the hash, so scenes that differ
     * only in unknown fields usually hash differently.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + (cam?.hashCode() ?: 0)
        result = 31 * result + bodies.hashCode()
        result = 31 * result + (constants?.hashCode() ?: 0)
        result = 31 * result + (nohit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Scene(" +
        "cam=$cam, " +
        "bodies=$bodies, " +
        "constants=$constants, " +
        "nohit=$nohit" +
        if (unknownFields.isEmpty()) ")" else
            ", unknownFields=$unknownFields)"

    /**
     * Starts the builder from this scene's values and then applies the caller's changes, so any
     * field the lambda leaves alone carries over unchanged.
     */
    fun copy(builder: Builder.() -> Unit): Scene =
        Builder().apply {
            cam = this@Scene.cam
            bodies = this@Scene.bodies
            constants = this@Scene.constants
            nohit = this@Scene.nohit
            unknownFields = this@Scene.unknownFields
            builder()
        }.build()

    @BuilderDsl
    class Builder {
        var cam: Camera? = null
        var bodies: List<Body> = emptyList()
            set(newValue) { field = Collections.copyList(newValue) }
        var constants: UniversalConstants? = null
        var nohit: Material? = null
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build() = Scene(
            cam,
            Collections.unmodifiableList(bodies),
            constants,
            nohit,
            unknownFields
        )
    }

    companion object Deserializer : AbstractDeserializer<Scene>() {
        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): Scene = Builder().apply(dsl).build()

        @JvmStatic
        override fun deserialize(reader: Reader): Scene {
            var cam: Camera? = null
            // Stays null until the first tag 18, so a scene without bodies allocates no list.
            var bodies: MutableList<Body>? = null
            var constants: UniversalConstants? = null
            var nohit: Material? = null
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                when (reader.readTag()) {
                    0u -> return Scene(
                        cam,
                        Collections.unmodifiableList(bodies),
                        constants,
                        nohit,
                        UnknownFieldSet.from(unknownFields)
                    )
                    // A later camera field replaces the earlier one instead of merging with it.
                    10u -> cam = reader.readMessage(Camera)
                    // Bodies from several tag 18 entries accumulate in one list in the order read,
                    // reusing the list created at the first occurrence.
                    18u -> (bodies ?: mutableListOf<Body>().also { bodies = it }).apply {
                        reader.readRepeated(false) {
                            add(reader.readMessage(Body))
                        }
                    }
                    26u -> constants = reader.readMessage(UniversalConstants)
                    34u -> nohit = reader.readMessage(Material)
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it })
                        .add(reader.readUnknown())
                }
            }
        }
    }
}
