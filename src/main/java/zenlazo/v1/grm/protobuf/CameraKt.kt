/*
 * Exposes Camera's descriptor as the first message type of its file descriptor.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

val Camera.Deserializer.descriptor: Descriptor
    get() = Camera_file_descriptor.descriptor.messageTypes[0]
