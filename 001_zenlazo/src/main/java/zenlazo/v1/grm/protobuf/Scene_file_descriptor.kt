package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Scene_file_descriptor {
  val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      ""
    )
    FileDescriptor.buildFrom(
      descriptorData,
      listOf(
        Camera_file_descriptor.descriptor
        , Body_file_descriptor.descriptor
        , Material_file_descriptor.descriptor
      )
    )
  }
}
