package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
public object Primitives_file_descriptor {
  /**
   * Descriptor of this proto file, built on first use.
   */
  public val descriptor: FileDescriptor by lazy {
    /**
     * The serialized form of the protobuf file descriptor.
     */
    val descriptorData: Array<String> = arrayOf(
        ""
    )
    FileDescriptor.buildFrom(descriptorData, listOf())
  }
}
