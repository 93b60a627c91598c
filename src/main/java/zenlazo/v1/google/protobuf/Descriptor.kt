package zenlazo.v1.google.protobuf

/** A message type's descriptor, as protobuf-java reads it: name, fields, nested types and enums. */
typealias Descriptor = com.google.protobuf.Descriptors.Descriptor
