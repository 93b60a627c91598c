package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Render_file_descriptor {
    val descriptor by lazy {
        FileDescriptor.buildFrom(
            arrayOf(
                "",
            ),
            listOf(
                RenderConfig_file_descriptor.descriptor,
                Scene_file_descriptor.descriptor,
                Texture_file_descriptor.descriptor,
                Primitives_file_descriptor.descriptor
            )
        )
    }
}
