package zenlazo.v1.google.protobuf

/** An enum type's descriptor, as protobuf-java reads it: name and values. */
typealias EnumDescriptor = com.google.protobuf.Descriptors.EnumDescriptor
