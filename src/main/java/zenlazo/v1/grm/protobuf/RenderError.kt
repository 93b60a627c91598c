/*
 * Defines an immutable protobuf message that carries one string reason plus preserved unknown
 * fields. Builder or copy create values. serialize writes field 1 and then the unknown fields, and
 * the companion Deserializer reads tags until it meets tag 0.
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

@GeneratedMessage(fullTypeName = "grm.protobuf.RenderError")
public class RenderError private constructor(
  @GeneratedProperty(number = 1)
  public val reason: String,
  public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty(),
) : AbstractMessage() {
  /**
   * An empty reason adds nothing, so a default message with no unknown fields has size 0.
   * Otherwise the size is one byte for tag 10 plus SizeCodecs.sizeOf(reason).
   */
  private val `$messageSize`: Int by lazy {
    var sum = 0
    if (reason.isNotEmpty()) { sum += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(reason) }
    sum += unknownFields.size()
    sum
  }

  public override fun messageSize(): Int = `$messageSize`

  public override fun serialize(writer: Writer) {
    // An empty string is left off the wire, as proto3 does for default values. Decoding still
    // gives back the empty string, because the deserializer starts reason at "".
    if (reason.isNotEmpty()) { writer.writeTag(10u).write(reason) }
    writer.writeUnknown(unknownFields)
  }

  public override fun equals(other: kotlin.Any?): Boolean = this === other ||
      other is RenderError && other.reason == reason && other.unknownFields == unknownFields

  public override fun hashCode(): kotlin.Int {
    var hash = unknownFields.hashCode()
    hash = 31 * hash + reason.hashCode()
    return hash
  }

  public override fun toString(): kotlin.String =
      "RenderError(reason=$reason" +
          if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

  /**
   * Starts from this message's reason and unknown fields, so the lambda only needs to set what
   * changes.
   */
  public fun copy(builder: Builder.() -> kotlin.Unit): RenderError {
    val copyBuilder = Builder()
    copyBuilder.reason = reason
    copyBuilder.unknownFields = unknownFields
    return copyBuilder.apply(builder).build()
  }

  @BuilderDsl
  public class Builder {
    public var reason: String = ""

    public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    public fun build(): RenderError = RenderError(
        reason = reason,
        unknownFields = unknownFields,
    )
  }

  public companion object Deserializer : AbstractDeserializer<RenderError>() {
    @JvmStatic
    public override fun deserialize(reader: Reader): RenderError {
      var reason = ""
      // Created only when a tag other than 0 or 10 appears. Each such field is passed to add as
      // soon as it is read.
      var unknownFields: UnknownFieldSet.Builder? = null

      while (true) {
        when (reader.readTag()) {
          0u -> return RenderError(reason = reason, unknownFields = UnknownFieldSet.from(unknownFields))
          10u -> reason = reader.readString()
          else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(reader.readUnknown())
        }
      }
    }

    @JvmStatic
    public operator fun invoke(dsl: Builder.() -> kotlin.Unit): RenderError = Builder().apply(dsl).build()
  }
}
