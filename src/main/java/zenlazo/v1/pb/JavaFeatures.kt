/*
 * Holds a protobuf message with three optional fields (two booleans and a nested enum) plus any
 * fields it does not recognize, and converts it to and from the wire format. The deserializer
 * reads tags until it sees tag 0 and builds an immutable instance. serialize writes the present
 * fields in field-number order, then the unknown fields, and messageSize must count exactly those
 * bytes. Builder, copy and the DSL invoke produce new instances. Utf8Validation maps numbers to
 * singletons and keeps any other number in UNRECOGNIZED.
 */
package zenlazo.v1.pb

import kotlin.jvm.JvmStatic
import zenlazo.v1.AbstractDeserializer
import zenlazo.v1.AbstractMessage
import zenlazo.v1.BuilderDsl
import zenlazo.v1.Enum
import zenlazo.v1.EnumReader
import zenlazo.v1.GeneratedMessage
import zenlazo.v1.GeneratedProperty
import zenlazo.v1.Reader
import zenlazo.v1.SizeCodecs
import zenlazo.v1.UnknownFieldSet
import zenlazo.v1.Writer

/**
 * ```protobuf
 * message JavaFeatures
 * ```
 */
@GeneratedMessage(fullTypeName = "pb.JavaFeatures")
public class JavaFeatures private constructor(
  /**
   * ```protobuf
   * optional bool legacy_closed_enum = 1;
   * ```
   */
  @GeneratedProperty(number = 1)
  public val legacyClosedEnum: Boolean?,
  /**
   * ```protobuf
   * optional Utf8Validation utf8_validation = 2;
   * ```
   */
  @GeneratedProperty(number = 2)
  public val utf8Validation: JavaFeatures.Utf8Validation?,
  /**
   * ```protobuf
   * optional bool use_old_outer_classname_default = 4;
   * ```
   */
  @GeneratedProperty(number = 4)
  public val useOldOuterClassnameDefault: Boolean?,
  public val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Computed at most once per instance, which is possible because every field is immutable. A tag
   * is field number shifted left 3 bits, OR the wire type (0 for varint), so field 4 gives 32.
   * Each tag here fits in one varint byte. With all fields set the size is 2 + (1 + enum size) + 2
   * + unknown bytes.
   */
  private val messageSizeLazy = lazy {
    var result = 0
    // A bool is encoded as a single byte, hence the constant 1.
    if (legacyClosedEnum != null) result += SizeCodecs.sizeOfUInt32(8) + 1
    if (utf8Validation != null) result += SizeCodecs.sizeOfUInt32(16) + SizeCodecs.sizeOf(utf8Validation)
    if (useOldOuterClassnameDefault != null) {
      result += SizeCodecs.sizeOfUInt32(32) + 1
    }
    result += unknownFields.size()
    result
  }

  private fun cachedMessageSize() = messageSizeLazy.value

  override fun messageSize() = cachedMessageSize()

  public override fun serialize(writer: Writer) {
    // A null field is skipped, so an absent field stays distinct from false. Tags 8, 16 and 32
    // must match the ones counted in messageSize and matched in deserialize.
    if (legacyClosedEnum != null) writer.writeTag(8u).write(legacyClosedEnum)
    if (utf8Validation != null) writer.writeTag(16u).write(utf8Validation)
    if (useOldOuterClassnameDefault != null) {
      writer.writeTag(32u).write(useOldOuterClassnameDefault)
    }
    writer.writeUnknown(unknownFields)
  }

  /**
   * Unknown fields take part in equality, so two messages that differ only in unrecognized data
   * are not equal.
   */
  public override operator fun equals(other: Any?) = other is JavaFeatures &&
    other.legacyClosedEnum == legacyClosedEnum &&
    other.utf8Validation == utf8Validation &&
    other.useOldOuterClassnameDefault == useOldOuterClassnameDefault &&
    other.unknownFields == unknownFields

  /**
   * A null field hashes to 0 through Kotlin's nullable hashCode.
   */
  public override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    result = 31 * result + legacyClosedEnum.hashCode()
    result = 31 * result + utf8Validation.hashCode()
    result = 31 * result + useOldOuterClassnameDefault.hashCode()
    return result
  }

  /**
   * The unknown fields are printed only when the set is non-empty.
   */
  public override fun toString(): String = "JavaFeatures(" +
    "legacyClosedEnum=$legacyClosedEnum, " +
    "utf8Validation=$utf8Validation, " +
    "useOldOuterClassnameDefault=$useOldOuterClassnameDefault" +
    (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

  /**
   * The builder is seeded with the current values before the lambda runs, so any field the lambda
   * does not assign keeps its value.
   */
  public fun copy(builder: Builder.() -> Unit): JavaFeatures = Builder().also {
      it.legacyClosedEnum = legacyClosedEnum
      it.utf8Validation = utf8Validation
      it.useOldOuterClassnameDefault = useOldOuterClassnameDefault
      it.unknownFields = unknownFields
    }.apply(builder).build()

  @BuilderDsl
  public class Builder {
    public var legacyClosedEnum: Boolean? = null

    public var utf8Validation: JavaFeatures.Utf8Validation? = null

    public var useOldOuterClassnameDefault: Boolean? = null

    public var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    public fun build(): JavaFeatures = JavaFeatures(
        legacyClosedEnum,
        utf8Validation,
        useOldOuterClassnameDefault,
        unknownFields
      )
  }

  public companion object Deserializer : AbstractDeserializer<JavaFeatures>() {
    @JvmStatic
    public override fun deserialize(reader: Reader): JavaFeatures {
      var legacyClosedEnum: Boolean? = null
      var utf8Validation: JavaFeatures.Utf8Validation? = null
      var useOldOuterClassnameDefault: Boolean? = null
      var unknownFields: UnknownFieldSet.Builder? = null

      // If a tag repeats, the last value read wins. Any tag not listed goes into the unknown set.
      while (true) {
        when (reader.readTag()) {
          0u -> return JavaFeatures(
            legacyClosedEnum,
            utf8Validation,
            useOldOuterClassnameDefault,
            UnknownFieldSet.from(unknownFields)
          )

          8u -> legacyClosedEnum = reader.readBool()
          // A number outside the enum becomes UNRECOGNIZED instead of failing, and the number read
          // is kept.
          16u -> utf8Validation = reader.readEnum(JavaFeatures.Utf8Validation.Deserializer)
          32u -> useOldOuterClassnameDefault = reader.readBool()
          else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(reader.readUnknown())
        }
      }
    }

    @JvmStatic
    public operator fun invoke(dsl: Builder.() -> Unit): JavaFeatures = Builder().apply(dsl).build()
  }

  /**
   * ```protobuf
   * enum Utf8Validation
   * ```
   */
  public sealed class Utf8Validation private constructor(
    public override val `value`: Int,
    public override val name: String
  ) : Enum() {
    public object UTF8_VALIDATION_UNKNOWN : Utf8Validation(0, "UTF8_VALIDATION_UNKNOWN")

    public object DEFAULT : Utf8Validation(1, "DEFAULT")

    public object VERIFY : Utf8Validation(2, "VERIFY")

    /**
     * Carries the raw number read from the wire, for values this enum does not name.
     */
    public class UNRECOGNIZED(
      `value`: Int
    ) : Utf8Validation(`value`, "UNRECOGNIZED")

    public companion object Deserializer : EnumReader<Utf8Validation> {
      /**
       * For example, from(2) returns VERIFY, while from(7) returns UNRECOGNIZED with value 7.
       */
      public override fun from(`value`: Int): Utf8Validation = when (value) {
          0 -> UTF8_VALIDATION_UNKNOWN
          1 -> DEFAULT
          2 -> VERIFY
          else -> UNRECOGNIZED(value)
        }
    }
  }
}
