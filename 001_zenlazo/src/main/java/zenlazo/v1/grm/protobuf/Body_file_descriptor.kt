package zenlazo.v1.grm.protobuf

import kotlin.collections.toList
import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Body_file_descriptor {
    @Suppress("MaxLineLength")
    val descriptor: FileDescriptor by lazy {
        val data = arrayOf(
            ""
        )
        val dependencies = arrayOf(
            Primitives_file_descriptor.descriptor,
            Material_file_descriptor.descriptor
        )
        FileDescriptor.buildFrom(data, dependencies.toList())
    }
}
