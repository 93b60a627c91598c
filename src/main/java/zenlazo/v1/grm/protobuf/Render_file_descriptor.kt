/*
 * Provides one lazily built FileDescriptor assembled from an encoded descriptor string and the
 * descriptors of four other generated files. The object keeps no other state. Callers read
 * descriptor, and the first read triggers the build.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
object Render_file_descriptor {
    /**
     * by lazy defers the build to the first access and caches the result. With Kotlin's default
     * synchronized mode, concurrent first reads still build it once, and every later read returns
     * the same instance.
     */
    val descriptor by lazy {
        // buildFrom receives the encoded descriptor chunks and the dependency descriptors.
        // Building the dependency list reads each dependency's own descriptor property, so any
        // dependency not yet built is built before this one.
        FileDescriptor.buildFrom(
            arrayOf(
                "\u000a\u000crender.proto\u0012\u000cgrm.protobuf\u001a\u0013render_config.proto\u001a\u000bscene.proto\u001a\u000dtexture.proto\u001a\u0010primitives.proto\"\u00ba\u0001\u000a\u000bBlobsHeader\u0012<\u000a\u0005blobs\u0018\u0001 \u0003(\u000b2&.grm.protobuf.BlobsHeader.BlobLengthIdR\u0005blobs\u001am\u000a\u000cBlobLengthId\u0012<\u000a\u000aidentifier\u0018\u0001 \u0001(\u000b2\u001c.grm.protobuf.BlobIdentifierR\u000aidentifier\u0012\u001f\u000a\u000bblob_length\u0018\u0002 \u0001(\u0004R\u000ablobLength\"\u00dc\u0001\u000a\u000dRenderRequest\u00122\u000a\u0006device\u0018\u0001 \u0001(\u000e2\u001a.grm.protobuf.RenderDeviceR\u0006device\u0012)\u000a\u0005scene\u0018\u0002 \u0001(\u000b2\u0013.grm.protobuf.SceneR\u0005scene\u00122\u000a\u0006config\u0018\u0003 \u0001(\u000b2\u001a.grm.protobuf.RenderConfigR\u0006config\u00128\u000a\u000ablobs_info\u0018\u0004 \u0001(\u000b2\u0019.grm.protobuf.BlobsHeaderR\u0009blobsInfo\"%\u000a\u000bRenderError\u0012\u0016\u000a\u0006reason\u0018\u0001 \u0001(\u0009R\u0006reason\"(\u000a\u000eRequestFailure\u0012\u0016\u000a\u0006reason\u0018\u0001 \u0001(\u0009R\u0006reason\"~\u000a\u000cRenderResult\u00121\u000a\u0007success\u0018\u0001 \u0001(\u000b2\u0015.grm.protobuf.TextureH\u0000R\u0007success\u00121\u000a\u0005error\u0018\u0002 \u0001(\u000b2\u0019.grm.protobuf.RenderErrorH\u0000R\u0005errorB\u0008\u000a\u0006result\"\u00d2\u0001\u000a\u000eRenderResponse\u0012G\u000a\u000finvalid_request\u0018\u0001 \u0001(\u000b2\u001c.grm.protobuf.RequestFailureH\u0000R\u000einvalidRequest\u00124\u000a\u0006result\u0018\u0002 \u0001(\u000b2\u001a.grm.protobuf.RenderResultH\u0000R\u0006result\u00128\u000a\u000ablobs_info\u0018\u0003 \u0001(\u000b2\u0019.grm.protobuf.BlobsHeaderR\u0009blobsInfoB\u0007\u000a\u0005union* \u000a\u000cRenderDevice\u0012\u0007\u000a\u0003CPU\u0010\u0000\u0012\u0007\u000a\u0003GPU\u0010\u0001b\u0006proto3",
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
