/*
 * Holds the lazily built FileDescriptor for the texture schema. It is assembled from embedded
 * serialized descriptor data, with the primitives file descriptor as its only dependency.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Texture_file_descriptor {
  val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      "\u000a\u000dtexture.proto\u0012\u000cgrm.protobuf\u001a\u0010primitives.proto\"\u00db\u0001\u000a\u0007Texture\u0012\u0014\u000a\u0005width\u0018\u0001 \u0001(\u000dR\u0005width\u0012\u0016\u000a\u0006height\u0018\u0002 \u0001(\u000dR\u0006height\u0012;\u000a\u000ablob_ident\u0018\u0003 \u0001(\u000b2\u001c.grm.protobuf.BlobIdentifierR\u0009blobIdent\u0012C\u000a\u0008encoding\u0018\u0004 \u0001(\u000e2'.grm.protobuf.Texture.ImageEncodingTypeR\u0008encoding\" \u000a\u0011ImageEncodingType\u0012\u000b\u000a\u0007RAW_RGB\u0010\u0000b\u0006proto3"
    )
    // The dependency is passed in first so that the type names it declares can resolve while the
    // descriptor is built. The first access builds this once and reuses it afterwards.
    FileDescriptor.buildFrom(
      descriptorData,
      listOf(
        Primitives_file_descriptor.descriptor
      )
    )
  }
}
