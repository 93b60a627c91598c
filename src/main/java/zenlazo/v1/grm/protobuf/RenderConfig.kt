/*
 * Defines an immutable protobuf message that holds two optional nested messages and any unknown
 * fields read with them. Values are made through Builder, either with the companion's invoke DSL
 * or with copy. The companion Deserializer decodes them by looping over tags until it meets tag 0.
 * serialize writes field 1, then field 2, then the unknown fields, and the cached size must count
 * the same pieces.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.RenderConfig")
public class RenderConfig private constructor(
  @GeneratedProperty(number = 1)
  public val resolution: UInt2?,
  @GeneratedProperty(number = 2)
  public val marchConfig: MarchConfig?,
  public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty(),
) : AbstractMessage() {
  /**
   * The size is cached on first use, which works because every property is a val. Each present
   * field costs its one-byte tag varint plus SizeCodecs.sizeOf of the value. With only resolution
   * set, the size is 1 + sizeOf(resolution) + unknownFields.size().
   */
  private val `$messageSize`: Int by lazy {
    var sum = 0
    if (resolution != null) { sum += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(resolution) }
    if (marchConfig != null) { sum += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(marchConfig) }
    sum += unknownFields.size()
    sum
  }

  public override fun messageSize(): Int = `$messageSize`

  public override fun serialize(writer: Writer) {
    // Tag 10 is field 1 with wire type 2, that is (1 shl 3) or 2, and tag 18 is field 2 with the
    // same wire type. Null fields are skipped, which matches the size sum.
    if (resolution != null) { writer.writeTag(10u).write(resolution) }
    if (marchConfig != null) { writer.writeTag(18u).write(marchConfig) }
    writer.writeUnknown(unknownFields)
  }

  public override fun equals(other: kotlin.Any?): Boolean = this === other ||
      other is RenderConfig && other.resolution == resolution && other.marchConfig == marchConfig && other.unknownFields == unknownFields

  public override fun hashCode(): kotlin.Int {
    var hash = unknownFields.hashCode()
    // Kotlin's Any?.hashCode gives 0 when the field is null.
    hash = 31 * hash + resolution.hashCode()
    hash = 31 * hash + marchConfig.hashCode()
    return hash
  }

  public override fun toString(): kotlin.String =
      "RenderConfig(resolution=$resolution, marchConfig=$marchConfig" +
          if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

  /**
   * The builder is seeded with this message's values first, so any field the lambda leaves alone
   * keeps its current value.
   */
  public fun copy(builder: Builder.() -> kotlin.Unit): RenderConfig {
    val copyBuilder = Builder()
    copyBuilder.resolution = resolution
    copyBuilder.marchConfig = marchConfig
    copyBuilder.unknownFields = unknownFields
    return copyBuilder.apply(builder).build()
  }

  @BuilderDsl
  public class Builder {
    public var resolution: UInt2? = null

    public var marchConfig: MarchConfig? = null

    public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    public fun build(): RenderConfig = RenderConfig(
        resolution = resolution,
        marchConfig = marchConfig,
        unknownFields = unknownFields,
    )
  }

  public companion object Deserializer : AbstractDeserializer<RenderConfig>() {
    @JvmStatic
    public override fun deserialize(reader: Reader): RenderConfig {
      var resolution: UInt2? = null
      var marchConfig: MarchConfig? = null
      var unknownFields: UnknownFieldSet.Builder? = null

      while (true) {
        // Tag 0 ends the loop and builds the message. A field tag that appears twice replaces the
        // earlier value rather than merging into it.
        when (reader.readTag()) {
          0u -> return RenderConfig(
              resolution = resolution,
              marchConfig = marchConfig,
              unknownFields = UnknownFieldSet.from(unknownFields),
          )
          10u -> resolution = reader.readMessage(UInt2.Deserializer)
          18u -> marchConfig = reader.readMessage(MarchConfig.Deserializer)
          else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(reader.readUnknown())
        }
      }
    }

    @JvmStatic
    public operator fun invoke(dsl: Builder.() -> kotlin.Unit): RenderConfig =
        Builder().apply(dsl).build()
  }
}
