/*
 * Holds a render reply that carries either a request failure or a render result, plus an optional
 * blobs header, and converts it to and from the protocol buffer wire format. Deserializer reads
 * tagged fields into locals until it reads tag 0, then builds an immutable instance. serialize
 * writes the chosen union branch, then the blobs header, then any unknown fields kept from
 * parsing. The private constructor leaves the companion invoke, Builder and copy as the ways to
 * create instances.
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

@GeneratedMessage("grm.protobuf.RenderResponse")
class RenderResponse private constructor(

    val union: Union?,

    @GeneratedProperty(3)
    val blobsInfo: BlobsHeader?,

    val unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

) : AbstractMessage() {

    /**
     * Computed on first use and then cached; all inputs are vals, so the cached size stays in step
     * with what serialize writes. Each tag is the field number shifted left three bits, ORed with
     * wire type 2 (length-delimited), so 10 is field 1, 18 is field 2 and 26 is field 3.
     */
    private val `$messageSize`: Int by lazy {
        var s = 0

        when (union) {
            is Union.InvalidRequest ->
                s += SizeCodecs.sizeOfUInt32(10) + SizeCodecs.sizeOf(union.invalidRequest)
            is Union.Result ->
                s += SizeCodecs.sizeOfUInt32(18) + SizeCodecs.sizeOf(union.result)
            null -> Unit
        }

        if (blobsInfo != null) {
            s += SizeCodecs.sizeOfUInt32(26) + SizeCodecs.sizeOf(blobsInfo)
        }

        s + unknownFields.size()
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        // Only one union branch can be written, so field 1 or field 2 appears in the output, never
        // both.
        when (union) {
            is Union.InvalidRequest ->
                writer.writeTag(10u).write(union.invalidRequest)
            is Union.Result ->
                writer.writeTag(18u).write(union.result)
            null -> Unit
        }

        if (blobsInfo != null) {
            writer.writeTag(26u).write(blobsInfo)
        }

        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: Any?) = other is RenderResponse && other.union == union && other.blobsInfo == blobsInfo && other.unknownFields == unknownFields

    /**
     * Mixes the same three values that equals compares, using the usual 31 multiplier, so equal
     * messages get equal hashes.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = 31 * result + (union?.hashCode() ?: 0)
        result = 31 * result + (blobsInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "RenderResponse(union=$union, blobsInfo=$blobsInfo" + if (unknownFields.isEmpty()) ")" else ", unknownFields=$unknownFields)"

    /**
     * Seeds the Builder with this instance's values before running the block, so any field the
     * block does not set keeps its current value.
     */
    fun copy(builder: Builder.() -> Unit): RenderResponse = Builder().apply {
        this.union = this@RenderResponse.union
        this.blobsInfo = this@RenderResponse.blobsInfo
        this.unknownFields = this@RenderResponse.unknownFields
        builder()
    }.build()

    companion object Deserializer : AbstractDeserializer<RenderResponse>() {

        @JvmStatic
        override fun deserialize(reader: Reader): RenderResponse {
            var union: Union? = null
            var blobsInfo: BlobsHeader? = null
            // Stays null until the first unrecognised tag, so a message without unknown fields
            // never allocates a builder.
            var unknownFields: UnknownFieldSet.Builder? = null

            // Fields may arrive in any order. If both field 1 and field 2 appear, the one read
            // last replaces the other in union.
            while (true) {
                when(reader.readTag()) {
                    10u -> union = Union.InvalidRequest(reader.readMessage(RequestFailure))
                    18u -> union = Union.Result(reader.readMessage(RenderResult))
                    26u -> blobsInfo = reader.readMessage(BlobsHeader)
                    0u -> return RenderResponse(union, blobsInfo, UnknownFieldSet.from(unknownFields))
                    else -> unknownFields = (unknownFields ?: UnknownFieldSet.Builder()).also { it.add(reader.readUnknown()) }
                }
            }
        }

        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): RenderResponse =
            Builder().apply(dsl).build()
    }

    /**
     * Models the one-of choice: union holds exactly one branch or null, so assigning one
     * alternative drops the other.
     */
    sealed class Union {
        data class InvalidRequest(
            @GeneratedProperty(1)
            val invalidRequest: RequestFailure
        ) : Union()

        data class Result(
            @GeneratedProperty(2)
            val result: RenderResult
        ) : Union()
    }

    @BuilderDsl
    class Builder {
        var union: Union? = null
        var blobsInfo: BlobsHeader? = null
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build() = RenderResponse(union, blobsInfo, unknownFields)
    }
}
