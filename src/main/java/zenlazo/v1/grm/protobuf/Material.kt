/*
 * Holds one optional shader, either a color or a texture, as an immutable protobuf message, and
 * converts it to and from the wire format. The sealed Shader type allows at most one of the two
 * alternatives. Null means neither is set, and then nothing is written for it. deserialize,
 * messageSize and serialize each switch over the same two cases.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.Material")
public class Material private constructor(
  public val shader: Shader?,
  public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Tag 10 is field 1 and tag 18 is field 2, both with length-delimited wire type 2; for example,
   * (2 shl 3) or 2 gives 18.
   */
  private val messageSizeDelegate: Lazy<Int> = lazy {
    var messageSize = 0
    when (val shader = shader) {
      null -> {}
      is Shader.Color -> messageSize += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(shader.color)
      is Shader.Texture -> messageSize += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(shader.texture)
    }
    messageSize += unknownFields.size()
    messageSize
  }

  override fun messageSize(): Int = messageSizeDelegate.value

  override fun serialize(writer: Writer) {
    when (val shader = shader) {
      null -> {}
      is Shader.Color -> writer.writeTag(10u).write(shader.color)
      is Shader.Texture -> writer.writeTag(18u).write(shader.texture)
    }
    writer.writeUnknown(unknownFields)
  }

  public override fun equals(other: Any?): Boolean = other is Material
      && shader == other.shader
      && unknownFields == other.unknownFields

  public override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    result = 31 * result + (shader?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "Material(shader=$shader${if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"}"

  /**
   * Seeds the builder with the current shader and unknown fields, so a block that assigns nothing
   * yields a Material equal to this one.
   */
  public fun copy(builder: Builder.() -> Unit): Material = Builder().apply {
      this.shader = this@Material.shader
      this.unknownFields = this@Material.unknownFields
      builder()
  }.build()

  @BuilderDsl
  public class Builder {
    public var shader: Shader? = null

    public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    public fun build(): Material = Material(
        shader,
        unknownFields
    )
  }

  public companion object Deserializer : AbstractDeserializer<Material>() {
    @JvmStatic
    public override fun deserialize(reader: Reader): Material {
      var shader: Shader? = null
      var unknownFields: UnknownFieldSet.Builder? = null

      while (true) {
        // If both alternatives appear in the input, whichever is read last replaces the other,
        // since each branch overwrites shader.
        when (reader.readTag()) {
          0u -> return Material(
              shader,
              UnknownFieldSet.from(unknownFields)
          )
          10u -> shader = Shader.Color(reader.readMessage(UInt3))
          18u -> shader = Shader.Texture(reader.readMessage(zenlazo.v1.grm.protobuf.Texture))
          else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also {
              it.add(reader.readUnknown())
          }
        }
      }
    }

    @JvmStatic
    public operator fun invoke(dsl: Builder.() -> Unit): Material = Builder().apply(dsl).build()
  }

  public sealed class Shader {
    public data class Color(@GeneratedProperty(number = 1) public val color: UInt3) : Shader()

    /**
     * Within Shader the simple name Texture means this nested class, so the message type is
     * written with its package.
     */
    public data class Texture(@GeneratedProperty(number = 2) public val texture: zenlazo.v1.grm.protobuf.Texture) : Shader()
  }
}
