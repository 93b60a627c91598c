/*
 * Defines the immutable Texture message and its wire codec. It has two unsigned dimensions, an
 * optional blob identifier and an encoding enum. New instances come from the nested Builder,
 * either through the companion's invoke DSL or through copy, which seeds a builder from an
 * existing instance. serialize writes only non-default fields, in field-number order, followed by
 * the unknown fields. The cached messageSize must apply the same conditions so that its count
 * matches the bytes written. deserialize loops over tags and keeps the last value seen for each
 * field. It collects unrecognised tags into an unknown-field set so they are written back out.
 */
package zenlazo.v1.grm.protobuf

import kotlin.jvm.JvmStatic
import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.EnumReader
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

@GeneratedMessage("grm.protobuf.Texture")
class Texture private constructor(
  @GeneratedProperty(number = 1)
  val width: UInt,
  @GeneratedProperty(number = 2)
  val height: UInt,
  @GeneratedProperty(number = 3)
  val blobIdent: BlobIdentifier?,
  @GeneratedProperty(number = 4)
  val encoding: Texture.ImageEncodingType,
  val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Computing this once is valid because every property is a val, so the size cannot change after
   * construction.
   */
  private val messageSize: Int by lazy {
    var memoizedSerializedSize = 0

    // Zero is the proto3 default and is left off the wire; deserialize restores it as its starting
    // value.
    if (width != 0u) {
      // A tag is (field number shl 3) or wire type, so field 1 as a varint gives 8 and field 3 as
      // length-delimited gives 26. Each tag here takes one byte, so width 300 costs 1 + 2 = 3
      // bytes.
      memoizedSerializedSize += SizeCodecs.sizeOfUInt32(8u) + SizeCodecs.sizeOfUInt32(width)
    }

    if (height != 0u) {
      memoizedSerializedSize += SizeCodecs.sizeOfUInt32(16u) + SizeCodecs.sizeOfUInt32(height)
    }

    if (blobIdent != null) {
      memoizedSerializedSize += SizeCodecs.sizeOfUInt32(26u) + SizeCodecs.sizeOf(blobIdent)
    }

    // RAW_RGB (0) is the default and is omitted; UNRECOGNIZED values are counted and written by
    // their stored number.
    if (encoding.value != 0) {
      memoizedSerializedSize += SizeCodecs.sizeOfUInt32(32u) + SizeCodecs.sizeOf(encoding)
    }

    memoizedSerializedSize += unknownFields.size()

    memoizedSerializedSize
  }

  override fun messageSize(): Int = messageSize

  override fun serialize(writer: Writer) {
    if (width != 0u) {
      writer.writeTag(8u).writeUInt32(width)
    }

    if (height != 0u) {
      writer.writeTag(16u).writeUInt32(height)
    }

    if (blobIdent != null) {
      writer.writeTag(26u).write(blobIdent)
    }

    if (encoding.value != 0) {
      writer.writeTag(32u).write(encoding)
    }

    writer.writeUnknown(unknownFields)
  }

  override fun equals(other: Any?) = other is Texture &&
    other.width == width &&
    other.height == height &&
    other.blobIdent == blobIdent &&
    other.encoding == encoding &&
    other.unknownFields == unknownFields

  /**
   * Starts from the unknown-field hash and folds in each field with multiplier 31. It covers the
   * same properties that equals compares, so equal messages hash alike.
   */
  override fun hashCode() = unknownFields.hashCode().let {
  var result = it * 31 + width.hashCode()
  result = result * 31 + height.hashCode()
  result = result * 31 + (blobIdent?.hashCode() ?: 0)
  result = result * 31 + encoding.hashCode()
  result
}

override fun toString() = "Texture(" +
    "width=$width, " +
    "height=$height, " +
    "blobIdent=$blobIdent, " +
    "encoding=$encoding" +
    (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

  /* Builder for externally immutable Texture */
  @BuilderDsl
  class Builder {
    var width: UInt = 0u

    var height: UInt = 0u

    var blobIdent: BlobIdentifier? = null

    var encoding: Texture.ImageEncodingType = Texture.ImageEncodingType.from(0)

    var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
    fun build() = Texture(
      width = width,
      height = height,
      blobIdent = blobIdent,
      encoding = encoding,
      unknownFields = unknownFields
    )
  }

  /**
   * Every current value goes into a fresh builder before the lambda runs, so any field the lambda
   * leaves alone keeps its value.
   */
  fun copy(builder: Builder.() -> Unit): Texture {
    val copyBuilder = Texture.Builder()
    copyBuilder.width = width
    copyBuilder.height = height
    copyBuilder.blobIdent = blobIdent
    copyBuilder.encoding = encoding
    copyBuilder.unknownFields = unknownFields
    builder.invoke(copyBuilder)
    return copyBuilder.build()
  }

  sealed class ImageEncodingType(override val value: Int, override val name: String) : zenlazo.v1.Enum() {
    companion object Deserializer: EnumReader<ImageEncodingType> {
      /**
       * Any number other than 0 becomes a new UNRECOGNIZED carrying that number, so an unknown
       * value survives a decode and re-encode.
       */
      override fun from(value: Int) = when (value) {
        0 -> RAW_RGB
        else -> UNRECOGNIZED(value)
      }
    }

    object RAW_RGB : ImageEncodingType(0, "RAW_RGB")

    class UNRECOGNIZED(value: Int) : ImageEncodingType(value, "UNRECOGNIZED")
  }

  companion object Deserializer : AbstractDeserializer<Texture>() {
    @JvmStatic
    inline operator fun invoke(dsl: Builder.() -> Unit) = Builder().also(dsl).build()

    @JvmStatic
    override fun deserialize(reader: Reader): Texture {
      var width = 0u
      var height = 0u
      var blobIdent: BlobIdentifier? = null
      var encoding: Texture.ImageEncodingType = Texture.ImageEncodingType.from(0)
      // This stays null until the first unrecognised tag, so messages without extra fields
      // allocate no builder.
      var unknownFields: UnknownFieldSet.Builder? = null
      // Tags are read until readTag returns 0, which ends the message. A repeated field tag
      // overwrites the earlier value.
      while (true) {
        when (reader.readTag()) {
          0u -> {
            return Texture(width, height, blobIdent, encoding, UnknownFieldSet.from(unknownFields))
          }
          8u -> width = reader.readUInt32()
          16u -> height = reader.readUInt32()
          26u -> blobIdent = reader.readMessage(BlobIdentifier.Deserializer)
          32u -> encoding = reader.readEnum(Texture.ImageEncodingType.Deserializer)
          else ->
            (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(
            reader.readUnknown())
        }
      }
    }
  }
}
