/*
 * Builds the runtime FileDescriptor for Body's proto file once, on first access. It is built from
 * an embedded serialized descriptor and the descriptors of the files it depends on.
 */
package zenlazo.v1.grm.protobuf

import kotlin.collections.toList
import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Body_file_descriptor {
    @Suppress("MaxLineLength")
    val descriptor: FileDescriptor by lazy {
        // Encoded descriptor bytes, held as a string array and passed unchanged to buildFrom.
        val data = arrayOf(
            "\u000a\u000abody.proto\u0012\u000cgrm.protobuf\u001a\u0010primitives.proto\u001a\u000ematerial.proto\"\u00ca\u0001\u000a\u0004Body\u0012\u0016\u000a\u0006radius\u0018\u0001 \u0001(\u0002R\u0006radius\u0012\u0012\u000a\u0004mass\u0018\u0002 \u0001(\u0002R\u0004mass\u00120\u000a\u0008position\u0018\u0003 \u0001(\u000b2\u0014.grm.protobuf.Float3R\u0008position\u00120\u000a\u0008rotation\u0018\u0004 \u0001(\u000b2\u0014.grm.protobuf.Float3R\u0008rotation\u00122\u000a\u0008material\u0018\u0005 \u0001(\u000b2\u0016.grm.protobuf.MaterialR\u0008materialb\u0006proto3"
        )
        // Accessing these lazily builds the dependency descriptors first, so they already exist
        // when buildFrom receives them.
        val dependencies = arrayOf(
            Primitives_file_descriptor.descriptor,
            Material_file_descriptor.descriptor
        )
        FileDescriptor.buildFrom(data, dependencies.toList())
    }
}
