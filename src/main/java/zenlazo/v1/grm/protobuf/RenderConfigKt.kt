/*
 * Adds descriptor lookups to both deserializers. Each index must match that message's position in
 * RenderConfig_file_descriptor's message types.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.google.protobuf.Descriptor

public val RenderConfig.Deserializer.descriptor: Descriptor
  get() = RenderConfig_file_descriptor.descriptor.messageTypes[1]

public val MarchConfig.Deserializer.descriptor: Descriptor
  get() = RenderConfig_file_descriptor.descriptor.messageTypes[0]
