/*
 * Holds a render outcome that is either a Texture on success or a RenderError, and moves it
 * between an immutable object and the protocol buffer wire format. Deserializer reads tags into a
 * local until it reads tag 0. serialize writes the chosen branch and then any unknown fields
 * preserved from parsing. The size is computed once on demand from the same fields.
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

@GeneratedMessage("grm.protobuf.RenderResult")
class RenderResult private constructor(

    val result: Result?,

    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

) : AbstractMessage() {

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited: the field number is shifted
     * left by three and ORed with wire type 2. The value is cached because the fields never change
     * after construction.
     */
    private val `$messageSize`: Int by lazy {
        var s = 0

        when (result) {
            is Result.Success ->
                s += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(result.success)
            is Result.Error ->
                s += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(result.error)
            null -> Unit
        }

        s + unknownFields.size()
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        when (result) {
            is Result.Success ->
                writer.writeTag(10u).write(result.success)
            is Result.Error ->
                writer.writeTag(18u).write(result.error)
            null -> Unit
        }

        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?) = other is RenderResult && other.result == result && other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        // The local named result shadows the property, so this.result is needed to reach the
        // one-of value.
        result = 31 * result + (this.result?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "RenderResult(result=$result" + if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

    /**
     * Copies the current values into the Builder first, so the block only overrides what it sets.
     */
    fun copy(builder: Builder.() -> Unit): RenderResult = Builder().apply {
        this.result = this@RenderResult.result
        this.unknownFields = this@RenderResult.unknownFields
        builder()
    }.build()

    companion object Deserializer : AbstractDeserializer<RenderResult>() {

        @JvmStatic
        override fun deserialize(reader: Reader): RenderResult {
            var result: Result? = null
            // Left null until an unrecognised tag is seen, so no builder is allocated otherwise.
            var unknownFields: UnknownFieldSet.Builder? = null

            while (true) {
                // If both field 1 and field 2 appear, the one read last wins, because each
                // assignment replaces result.
                when(reader.readTag()) {
                    10u -> result = Result.Success(reader.readMessage(Texture))
                    18u -> result = Result.Error(reader.readMessage(RenderError))
                    0u -> return RenderResult(result, UnknownFieldSet.from(unknownFields))
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also { it.add(reader.readUnknown()) }
                }
            }
        }

        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): RenderResult =
            Builder().apply(dsl).build()
    }

    /**
     * Sealed, so result holds either Success or Error, never both, or null when neither was set.
     */
    sealed class Result {
        data class Success(
            @GeneratedProperty(1)
            val success: Texture
        ) : Result()

        data class Error(
            @GeneratedProperty(2)
            val error: RenderError
        ) : Result()
    }

    @BuilderDsl
    class Builder {
        var result: Result? = null
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build() = RenderResult(result, unknownFields)
    }
}
