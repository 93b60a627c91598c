/*
 * Lazily builds, on first read of descriptor, a file descriptor from embedded serialized
 * descriptor data, linking it to the primitives file descriptor it imports.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Camera_file_descriptor {

    val descriptor by lazy {
        val descriptorData = arrayOf(
            "\u000a\u000ccamera.proto\u0012\u000cgrm.protobuf\u001a\u0010primitives.proto\"\u008e\u0001\u000a\u0006Camera\u0012&\u000a\u0003fov\u0018\u0001 \u0001(\u000b2\u0014.grm.protobuf.Float2R\u0003fov\u0012-\u000a\u0007cam_pos\u0018\u0002 \u0001(\u000b2\u0014.grm.protobuf.Float3R\u0006camPos\u0012-\u000a\u0007cam_rot\u0018\u0003 \u0001(\u000b2\u0014.grm.protobuf.Float3R\u0006camRotb\u0006proto3"
        )

        // Reading Primitives_file_descriptor.descriptor here builds that descriptor first, so the
        // imported types exist when this one is assembled.
        FileDescriptor.buildFrom(
            descriptorData,
            listOf(
                Primitives_file_descriptor.descriptor
            )
        )
    }
}
