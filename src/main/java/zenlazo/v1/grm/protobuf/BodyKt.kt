/*
 * Exposes Body's descriptor as the first message type of its file descriptor.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

val Body.Deserializer.descriptor: Descriptor
    get() = Body_file_descriptor.descriptor.messageTypes[0]
