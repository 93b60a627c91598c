/*
 * Looks up Texture's descriptor as the first message type in its file descriptor, and the encoding
 * enum's descriptor as the first enum type nested in it.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor
import zenlazo.v1.google.protobuf.EnumDescriptor

val Texture.ImageEncodingType.Deserializer.descriptor: EnumDescriptor
  get() = Texture.Deserializer.descriptor.enumTypes[0]

val Texture.Deserializer.descriptor: Descriptor
  get() = Texture_file_descriptor.descriptor.messageTypes[0]
