/*
 * Maps each of five primitive message companions to its descriptor by position in the primitives
 * file descriptor's message types, using indices 0 through 4.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

public val BlobIdentifier.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[0]

public val UInt3.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[1]

public val UInt2.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[2]

public val Float2.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[3]

/**
 * Each index must match the order of message types in that file descriptor, or another type's
 * descriptor is returned.
 */
public val Float3.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[4]
