/*
 * Builds the file descriptor for the render config messages from an embedded serialized string, on
 * first access, and keeps it for reuse.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
public object RenderConfig_file_descriptor {
  /**
   * Descriptor of this proto file, built on first use.
   */
  public val descriptor: FileDescriptor by lazy {
    /**
     * The serialized form of the protobuf file descriptor.
     */
    val descriptorData: Array<String> = arrayOf(
        "\u000a\u0013render_config.proto\u0012\u000cgrm.protobuf\u001a\u0010primitives.proto\"a\u000a\u000bMarchConfig\u0012\u001f\u000a\u000bmarch_steps\u0018\u0001 \u0001(\u000dR\u000amarchSteps\u00121\u000a\u0015march_step_delta_time\u0018\u0002 \u0001(\u0002R\u0012marchStepDeltaTime\"\u0081\u0001\u000a\u000cRenderConfig\u00123\u000a\u000aresolution\u0018\u0001 \u0001(\u000b2\u0013.grm.protobuf.UInt2R\u000aresolution\u0012<\u000a\u000cmarch_config\u0018\u0002 \u0001(\u000b2\u0019.grm.protobuf.MarchConfigR\u000bmarchConfigb\u0006proto3"
    )
    // Primitives_file_descriptor.descriptor is the only entry in the dependency list. Reading it
    // here forces that lazy descriptor to be built before this one.
    FileDescriptor.buildFrom(descriptorData, listOf(Primitives_file_descriptor.descriptor))
  }
}
