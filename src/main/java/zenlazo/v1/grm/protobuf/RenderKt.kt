/*
 * Extension properties give each generated deserializer companion its schema descriptor by looking
 * it up by position in the enum and message lists of Render_file_descriptor. Each index depends on
 * the order those lists hold, so reordering the schema shifts which descriptor is returned.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor
import zenlazo.v1.google.protobuf.EnumDescriptor

val RenderDevice.Deserializer.descriptor: EnumDescriptor
    get() = Render_file_descriptor.descriptor.enumTypes[0]

val BlobsHeader.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[0]

/**
 * The nested type is found through its parent's descriptor rather than the file-level list.
 */
val BlobsHeader.BlobLengthId.Deserializer.descriptor: Descriptor
    get() = BlobsHeader.Deserializer.descriptor.nestedTypes[0]

val RenderRequest.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[1]

val RenderError.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[2]

val RequestFailure.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[3]

val RenderResult.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[4]

val RenderResponse.Deserializer.descriptor: Descriptor
    get() = Render_file_descriptor.descriptor.messageTypes[5]
