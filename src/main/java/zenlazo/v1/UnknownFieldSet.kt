package zenlazo.v1

import com.google.protobuf.ByteString

/**
 * The fields a message read and does not know, each kept as its tag and value bytes, in the order
 * read, so that they are written back unchanged.
 */
class UnknownFieldSet private constructor(internal val fields: List<ByteString>) {
    fun size(): Int = fields.sumOf { it.size() }

    fun isEmpty(): Boolean = fields.isEmpty()

    override fun equals(other: Any?): Boolean = other is UnknownFieldSet && other.fields == fields

    override fun hashCode(): Int = fields.hashCode()

    override fun toString(): String =
        fields.joinToString(prefix = "[", postfix = "]") { field ->
            field.toByteArray().joinToString(" ") { "%02x".format(it) }
        }

    class Builder {
        internal val fields = mutableListOf<ByteString>()

        fun add(field: ByteString) {
            fields.add(field)
        }
    }

    companion object {
        private val EMPTY = UnknownFieldSet(emptyList())

        fun empty(): UnknownFieldSet = EMPTY

        fun from(builder: Builder?): UnknownFieldSet =
            if (builder == null) EMPTY else UnknownFieldSet(builder.fields.toList())
    }
}
