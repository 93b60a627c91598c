/*
 * Holds the FileDescriptor for the scene schema. It is built lazily from embedded serialized
 * descriptor data, together with the descriptors of the camera, body and material files it depends
 * on.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Scene_file_descriptor {
  /**
   * Kotlin's default lazy mode is synchronized, so concurrent first reads build this only once.
   * Building it reads the three dependency descriptors, which forces them to initialise first.
   */
  val descriptor: FileDescriptor by lazy {
    val descriptorData = arrayOf(
      "\u000a\u000bscene.proto\u0012\u000cgrm.protobuf\u001a\u000ccamera.proto\u001a\u000abody.proto\u001a\u000ematerial.proto\"0\u000a\u0012UniversalConstants\u0012\u000c\u000a\u0001c\u0018\u0001 \u0001(\u0002R\u0001c\u0012\u000c\u000a\u0001g\u0018\u0002 \u0001(\u0002R\u0001g\"\u00c9\u0001\u000a\u0005Scene\u0012&\u000a\u0003cam\u0018\u0001 \u0001(\u000b2\u0014.grm.protobuf.CameraR\u0003cam\u0012*\u000a\u0006bodies\u0018\u0002 \u0003(\u000b2\u0012.grm.protobuf.BodyR\u0006bodies\u0012>\u000a\u0009constants\u0018\u0003 \u0001(\u000b2 .grm.protobuf.UniversalConstantsR\u0009constants\u0012,\u000a\u0005nohit\u0018\u0004 \u0001(\u000b2\u0016.grm.protobuf.MaterialR\u0005nohitb\u0006proto3"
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
