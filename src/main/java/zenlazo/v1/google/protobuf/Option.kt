/*
 * Models a named option whose value is an optional Any message, carried as string field 1 and
 * message field 2, with unrecognised fields kept aside. The size cache, serialize and deserialize
 * share the tags 10 and 18, and both the size cache and serialize skip an empty name and a null
 * value. Those defaults are therefore written as nothing and read back as the same defaults.
 */
package zenlazo.v1.google.protobuf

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

/** A named option with an optional [Any] value. */
@GeneratedMessage("google.protobuf.Option")
class Option private constructor(
  @GeneratedProperty(1)
  val name: String,
  @GeneratedProperty(2)
  val value: Any?,
  val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()
) : AbstractMessage() {
  /**
   * Lazily computed once, which is valid because name, value and unknownFields never change after
   * construction.
   */
  private val messageSizeCache: Int by lazy {
    var result = 0
    // Matches the skip in serialize: an empty name contributes zero bytes, its tag included.
    if (name.isNotEmpty()) {
      result += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(name)
    }

    if (value != null) {
      result += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(value)
    }

    result += unknownFields.size()
    result
  }

  override fun messageSize(): Int = messageSizeCache

  override fun serialize(writer: Writer) {
    if (name.isNotEmpty()) {
      writer.writeTag(10u).write(name)
    }

    if (value != null) {
      writer.writeTag(18u).write(value)
    }

    writer.writeUnknown(unknownFields)
  }

  override fun equals(other: kotlin.Any?): Boolean =
    other is Option &&
        name == other.name &&
        value == other.value &&
        unknownFields == other.unknownFields

  override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    result = 31 * result + name.hashCode()
    // Calling hashCode on a null value yields 0 through Kotlin's nullable hashCode, so no explicit
    // null check is needed.
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String =
    "Option(" +
        "name=$name, " +
        "`value`=$value" +
        (if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)")

  /**
   * Starts from this message's values so the lambda only overrides what it sets; build then wraps
   * them in a new immutable Option.
   */
  fun copy(builder: Builder.() -> Unit): Option {
    return Builder().apply {
      name = this@Option.name
      value = this@Option.value
      unknownFields = this@Option.unknownFields
      builder()
    }.build()
  }

  @BuilderDsl
  class Builder {
    var name: String = ""
    var value: Any? = null

    var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

    fun build(): Option = Option(name, value, unknownFields)
  }

  companion object Deserializer : AbstractDeserializer<Option>() {
    @JvmStatic
    override fun deserialize(reader: Reader): Option {
      var name = ""
      var value: Any? = null
      var unknownFields: UnknownFieldSet.Builder? = null

      while (true) {
        when (reader.readTag()) {
          0u -> break
          // Duplicate name or value tags overwrite the earlier ones, so the last occurrence wins.
          10u -> name = reader.readString()
          18u -> value = reader.readMessage(Any)
          else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).add(reader.readUnknown())
        }
      }

      return Option(
        name,
        value,
        UnknownFieldSet.from(unknownFields)
      )
    }

    @JvmStatic
    operator fun invoke(dsl: Builder.() -> Unit): Option = Builder().apply(dsl).build()

  }
}
