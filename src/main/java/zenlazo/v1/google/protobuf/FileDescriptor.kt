package zenlazo.v1.google.protobuf

import com.google.protobuf.DescriptorProtos
import com.google.protobuf.Descriptors

/**
 * The descriptor of one .proto file, built by protobuf-java from the file's serialized
 * FileDescriptorProto.
 */
class FileDescriptor private constructor(private val file: Descriptors.FileDescriptor) {
    /** The file's top-level messages, in declaration order. */
    val messageTypes: List<Descriptor>
        get() = file.messageTypes

    /** The file's top-level enums, in declaration order. */
    val enumTypes: List<EnumDescriptor>
        get() = file.enumTypes

    companion object {
        /**
         * The strings of data joined are the serialized FileDescriptorProto, one char a byte
         * (ISO-8859-1); dependencies are the files it imports, in its order.
         */
        fun buildFrom(data: Array<String>, dependencies: List<FileDescriptor>): FileDescriptor {
            val bytes = data.joinToString("").toByteArray(Charsets.ISO_8859_1)
            return FileDescriptor(
                Descriptors.FileDescriptor.buildFrom(
                    DescriptorProtos.FileDescriptorProto.parseFrom(bytes),
                    dependencies.map { it.file }.toTypedArray()
                )
            )
        }
    }
}
