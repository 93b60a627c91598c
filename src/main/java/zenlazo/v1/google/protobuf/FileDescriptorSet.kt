/*
 * Holds a list of FileDescriptorProto messages and converts it to and from the protobuf wire
 * format. Instances come from Builder, reached directly, through the companion's invoke DSL or
 * through copy, and build wraps the list with Collections.unmodifiableList. The deserializer reads
 * tags until it sees 0, collecting tag 10 records as nested messages and keeping every other tag
 * as an unknown field. Serialization writes each file under tag 10 and then the unknown fields,
 * and the encoded size is computed once and cached.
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
 * The protocol compiler can output a FileDescriptorSet containing the .proto
 * files it parses.
 */
@GeneratedMessage(fullTypeName = "google.protobuf.FileDescriptorSet")
class FileDescriptorSet : AbstractMessage {
    @GeneratedProperty(1)
    val `file`: List<FileDescriptorProto>
    val unknownFields: UnknownFieldSet
    private constructor(`file`: List<FileDescriptorProto>, unknownFields: UnknownFieldSet = UnknownFieldSet.empty()) : super() {
        this.`file` = `file`
        this.unknownFields = unknownFields
    }

    /**
     * The builder is seeded with this instance's values before the block runs, so the block only
     * replaces what it assigns and the rest is carried over.
     */
    fun copy(builder: Builder.() -> Unit): FileDescriptorSet =
        Builder().apply {
            `file` = this@FileDescriptorSet.`file`
            unknownFields = this@FileDescriptorSet.unknownFields
            builder()
        }.build()

    @BuilderDsl
    class Builder {
        var `file`: List<FileDescriptorProto> = listOf()
            set(value) {
                field = Collections.copyList(value)
            }
        var unknownFields: UnknownFieldSet = UnknownFieldSet.empty()

        fun build(): FileDescriptorSet {
            return FileDescriptorSet(Collections.unmodifiableList(`file`), unknownFields)
        }
    }

    companion object Deserializer : AbstractDeserializer<FileDescriptorSet>() {
        @JvmStatic
        override fun deserialize(reader: Reader): FileDescriptorSet {
            var `file`: MutableList<FileDescriptorProto>? = null
            var unknownFields: UnknownFieldSet.Builder? = null
            while (true) {
                // Tag 0 ends the loop, and 10 is field 1 with the length-delimited wire type;
                // every tag 10 record appends to the same list, so repeated occurrences accumulate
                // in arrival order.
                when (reader.readTag()) {
                    0u -> return FileDescriptorSet(Collections.unmodifiableList(`file`), UnknownFieldSet.from(unknownFields))
                    10u -> (`file` ?: ArrayList<FileDescriptorProto>().also { `file` = it }).apply {
                        reader.readRepeated(false) {
                            add(reader.readMessage(FileDescriptorProto))
                        }
                    }
                    else -> (unknownFields ?: UnknownFieldSet.Builder().also { unknownFields = it }).apply {
                        add(reader.readUnknown())
                    }
                }
            }
        }

        @JvmStatic
        operator fun invoke(dsl: Builder.() -> Unit): FileDescriptorSet {
            return Builder().apply(dsl).build()
        }
    }

    /**
     * Every field is a val, so the size computed on first use stays valid for the life of the
     * instance.
     */
    private val `$messageSize`: Int by lazy {
        var sum = 0
        if (`file`.isNotEmpty()) {
            // Each element pays its own tag, so with 3 files this adds 3 times sizeOfUInt32(10u),
            // plus sizeOf for each element.
            sum += (SizeCodecs.sizeOfUInt32(10u) * `file`.size)
            sum += `file`.map { SizeCodecs.sizeOf(it) }.sum()
        }
        sum += unknownFields.size()
        sum
    }

    override fun messageSize(): Int = `$messageSize`

    override fun serialize(writer: Writer) {
        for (el in `file`) {
            writer.writeTag(10u)
                .write(el)
        }
        // Unknown fields are written after the known ones, so data kept by deserialize is written
        // back out.
        writer.writeUnknown(unknownFields)
    }

    override fun equals(other: kotlin.Any?): Boolean =
        other is FileDescriptorSet &&
            other.`file` == `file` &&
            other.unknownFields == unknownFields

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        // The hash is built from the same two fields that equals compares, so equal instances hash
        // alike.
        result = 31 * result + `file`.hashCode()
        return result
    }

    override fun toString(): String =
        "FileDescriptorSet(" +
            "`file`=${`file`}" +
            "${if (unknownFields.isEmpty()) "" else ", unknownFields=$unknownFields"})"
}
