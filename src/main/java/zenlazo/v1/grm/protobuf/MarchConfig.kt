/*
 * Holds a step count and a per-step time as an immutable protobuf message, and converts it to and
 * from the wire format. Instances come from the Builder (through invoke or copy) or from
 * deserialize. messageSize and serialize follow one rule: any field equal to zero is skipped, so
 * the reported size matches the bytes written.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.MarchConfig")
public class MarchConfig private constructor(
  @GeneratedProperty(number = 1) public val marchSteps: UInt,
  @GeneratedProperty(number = 2) public val marchStepDeltaTime: Float,
  public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Computed once per instance, which is sound because every field is a val. Tag 8 is field 1 as a
   * varint, (1 shl 3) or 0. Tag 21 is field 2 as fixed32, (2 shl 3) or 5, so a float costs one tag
   * byte plus 4.
   */
  private val messageSizeDelegate: Lazy<Int> = lazy {
    var messageSize = 0
    if (marchSteps != 0u) {
      messageSize += SizeCodecs.sizeOfUInt32(8) + SizeCodecs.sizeOfUInt32(marchSteps)
    }
    if (marchStepDeltaTime != 0.0f) {
      messageSize += SizeCodecs.sizeOfUInt32(21) + 4
    }
    messageSize += unknownFields.size()
    messageSize
  }

  override fun messageSize(): Int = messageSizeDelegate.value

  override fun serialize(writer: Writer) {
    // Zero values are omitted, which matches deserialize starting each field at zero, so an absent
    // field reads back unchanged.
    if (marchSteps != 0u) {
      writer.writeTag(8u).writeUInt32(marchSteps)
    }
    if (marchStepDeltaTime != 0.0f) {
      writer.writeTag(21u).write(marchStepDeltaTime)
    }
    writer.writeUnknown(unknownFields)
  }

  public override fun equals(other: Any?): Boolean = other is MarchConfig
      && marchSteps == other.marchSteps
      && marchStepDeltaTime == other.marchStepDeltaTime
      && unknownFields == other.unknownFields

  public override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    result = 31 * result + marchSteps.hashCode()
    result = 31 * result + marchStepDeltaTime.hashCode()
    return result
  }

  public override fun toString(): String =
      "MarchConfig(marchSteps=$marchSteps, marchStepDeltaTime=$marchStepDeltaTime${if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"}"

  /**
   * Starts from this instance's values, so copy { marchSteps = 4u } keeps marchStepDeltaTime and
   * unknownFields as they were.
   */
  public fun copy(builder: Builder.() -> Unit): MarchConfig = Builder().apply {
      this.marchSteps = this@MarchConfig.marchSteps
      this.marchStepDeltaTime = this@MarchConfig.marchStepDeltaTime
      this.unknownFields = this@MarchConfig.unknownFields
      builder()
  }.build()

  @BuilderDsl
  public class Builder {
    public var marchSteps: UInt = 0u

    public var marchStepDeltaTime: Float = 0.0f

    public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    public fun build(): MarchConfig = MarchConfig(
        marchSteps,
        marchStepDeltaTime,
        unknownFields
    )
  }

  public companion object Deserializer : AbstractDeserializer<MarchConfig>() {
    @JvmStatic
    public override fun deserialize(reader: Reader): MarchConfig {
      var marchSteps = 0u
      var marchStepDeltaTime = 0.0f
      var unknownFields: UnknownFieldSet.Builder? = null

      // A repeated field number overwrites the earlier value, so the last occurrence wins; a tag
      // of 0 ends the message.
      while (true) {
        when (reader.readTag()) {
          0u -> return MarchConfig(
              marchSteps,
              marchStepDeltaTime,
              UnknownFieldSet.from(unknownFields)
          )
          8u -> marchSteps = reader.readUInt32()
          21u -> marchStepDeltaTime = reader.readFloat()
          else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also {
              it.add(reader.readUnknown())
          }
        }
      }
    }

    @JvmStatic
    public operator fun invoke(dsl: Builder.() -> Unit): MarchConfig = Builder().apply(dsl).build()
  }
}
