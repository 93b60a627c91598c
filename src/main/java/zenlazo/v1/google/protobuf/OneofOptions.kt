/*
 * Holds the options attached to a protobuf oneof: an optional feature set in field 1, repeated
 * uninterpreted options in field 999, and any fields the reader did not recognise. Instances are
 * immutable and are created only through the nested Builder, copy, the invoke operator or the
 * companion's deserialize loop, which reads tags until the reader returns 0. The cached size and
 * serialize use the same presence checks and tags that deserialize matches, so they agree on which
 * fields are emitted.
 */
package zenlazo.v1.google.protobuf

import kotlin.jvm.JvmStatic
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

/**
 * Encapsulates information about a oneof.
 */
@GeneratedMessage("google.protobuf.OneofOptions")
class OneofOptions private constructor(
  @GeneratedProperty(1)
  val features: FeatureSet?,
  @GeneratedProperty(999)
  val uninterpretedOption: List<UninterpretedOption>,
  val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Computed on first use and then reused, which stays correct because every input is a val fixed
   * at construction.
   */
  private val messageSizeCache: Int by lazy {
    var result = 0

    if (features != null) {
      result += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(features)
    }

    if (uninterpretedOption.isNotEmpty()) {
      // Each element repeats its own tag, so the tag cost is multiplied by the count; 7994 is
      // field 999 with wire type 2 and needs a two-byte varint, so three options add 6 bytes of
      // tags plus their own sizes.
      result += uninterpretedOption.size * SizeCodecs.sizeOfUInt32(7994) +
          uninterpretedOption.sumBy { SizeCodecs.sizeOf(it) }
    }

    result += unknownFields.size()
    result
  }

  override fun messageSize(): Int = messageSizeCache

  override fun serialize(writer: Writer) {
    if (features != null) {
      writer.writeTag(10u).write(features)
    }

    for (it in uninterpretedOption) {
      writer.writeTag(7994u).write(it)
    }

    writer.writeUnknown(unknownFields)
  }

  override fun equals(other: kotlin.Any?): Boolean =
    other is OneofOptions &&
        features == other.features &&
        uninterpretedOption == other.uninterpretedOption &&
        unknownFields == other.unknownFields

  override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    // features may be null; Kotlin's nullable hashCode gives 0 in that case, so an absent feature
    // set still hashes consistently.
    result = 31 * result + features.hashCode()
    result = 31 * result + uninterpretedOption.hashCode()
    return result
  }

  override fun toString(): String =
    "OneofOptions(" +
        "features=$features, " +
        "uninterpretedOption=$uninterpretedOption" +
        (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

  /**
   * The builder is seeded with this instance's values before the lambda runs, so only the
   * properties the lambda assigns change.
   */
  fun copy(builder: Builder.() -> Unit): OneofOptions {
    return Builder().apply {
      features = this@OneofOptions.features
      uninterpretedOption = this@OneofOptions.uninterpretedOption
      unknownFields = this@OneofOptions.unknownFields
      builder()
    }.build()
  }

  @BuilderDsl
  class Builder {
    var features: FeatureSet? = null
    var uninterpretedOption: List<UninterpretedOption> = emptyList()
      set(value) {
        field = Collections.copyList(value)
      }

    var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    fun build(): OneofOptions = OneofOptions(
      features,
      Collections.unmodifiableList(uninterpretedOption),
      unknownFields
    )
  }

  companion object Deserializer : AbstractDeserializer<OneofOptions>() {
    @JvmStatic
    override fun deserialize(reader: Reader): OneofOptions {
      var features: FeatureSet? = null
      var uninterpretedOption: MutableList<UninterpretedOption>? = null
      var unknownFields: UnknownFieldSet.Builder? = null

      while (true) {
        when (reader.readTag()) {
          0u -> break
          // A second tag 10 replaces the earlier value rather than merging into it.
          10u -> features = reader.readMessage(FeatureSet)
          7994u -> {
            // The list is created only when the first field-999 tag appears.
            val field = uninterpretedOption ?: mutableListOf<UninterpretedOption>().also { uninterpretedOption = it }
            // unpacked repeated message field
            reader.readRepeated(false) { field.add(reader.readMessage(UninterpretedOption)) }
          }
          else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(reader.readUnknown())
        }
      }

      return OneofOptions(
        features,
        Collections.unmodifiableList(uninterpretedOption),
        UnknownFieldSet.from(unknownFields)
      )
    }

    @JvmStatic
    operator fun invoke(dsl: Builder.() -> Unit): OneofOptions = Builder().apply(dsl).build()

  }
}
