package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

public val BlobIdentifier.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[0] as Descriptor

public val UInt3.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[1] as Descriptor

public val UInt2.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[2] as Descriptor

public val Float2.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[3] as Descriptor

public val Float3.Deserializer.descriptor: Descriptor
    get() = Primitives_file_descriptor.descriptor.messageTypes[4] as Descriptor
