/*
 * Exposes the Material descriptor as entry 0 of its file descriptor's message types.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

public val Material.Deserializer.descriptor: Descriptor
    get() = Material_file_descriptor.descriptor.messageTypes[0]
