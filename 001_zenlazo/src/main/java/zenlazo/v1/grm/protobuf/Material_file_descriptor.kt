package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
public object Material_file_descriptor {
  public val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      ""
    )

    FileDescriptor.buildFrom(
      descriptorData,
      listOf(
        Primitives_file_descriptor.descriptor,
        Texture_file_descriptor.descriptor
      )
      )
  }
}
