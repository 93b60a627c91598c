/*
 * Gives the UniversalConstants and Scene companions their Descriptor by index into
 * Scene_file_descriptor's message types.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

val UniversalConstants.Deserializer.descriptor: Descriptor
    get() = Scene_file_descriptor.descriptor.messageTypes[0]

val Scene.Deserializer.descriptor: Descriptor
    get() = Scene_file_descriptor.descriptor.messageTypes[1]
