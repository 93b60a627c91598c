/*
 * Builds the file descriptor for the Material definitions once, on first access. It uses a
 * serialized descriptor string and the descriptors of the two files it depends on.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
public object Material_file_descriptor {
  public val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      "\u000a\u000ematerial.proto\u0012\u000cgrm.protobuf\u001a\u0010primitives.proto\u001a\u000dtexture.proto\"t\u000a\u0008Material\u0012+\u000a\u0005color\u0018\u0001 \u0001(\u000b2\u0013.grm.protobuf.UInt3H\u0000R\u0005color\u00121\u000a\u0007texture\u0018\u0002 \u0001(\u000b2\u0015.grm.protobuf.TextureH\u0000R\u0007textureB\u0008\u000a\u0006shaderb\u0006proto3"
    )

    // Both dependency descriptors are evaluated as arguments first, which forces their own lazy
    // builds before this one completes.
    FileDescriptor.buildFrom(
      descriptorData,
      listOf(
        Primitives_file_descriptor.descriptor,
        Texture_file_descriptor.descriptor
      )
      )
  }
}
