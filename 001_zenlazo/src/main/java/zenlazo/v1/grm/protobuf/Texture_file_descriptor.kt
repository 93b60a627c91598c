package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Texture_file_descriptor {
  val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      ""
    )
    FileDescriptor.buildFrom(
      descriptorData,
      listOf(
        Primitives_file_descriptor.descriptor
      )
    )
  }
}
