/*
 * Builds the file descriptor for the primitives proto file from one embedded serialized string,
 * lazily, and exposes it through a single descriptor property. Other descriptor objects, such as
 * RenderConfig_file_descriptor, read it as a dependency, so reaching them builds this one first.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.GeneratedFileDescriptor
import zenlazo.v1.google.protobuf.FileDescriptor

@GeneratedFileDescriptor
public object Primitives_file_descriptor {
  /**
   * Descriptor of this proto file, built on first use.
   */
  public val descriptor: FileDescriptor by lazy {
    /**
     * The serialized form of the protobuf file descriptor.
     */
    val descriptorData: Array<String> = arrayOf(
        "\u000a\u0010primitives.proto\u0012\u000cgrm.protobuf\" \u000a\u000eBlobIdentifier\u0012\u000e\u000a\u0002id\u0018\u0001 \u0001(\u000dR\u0002id\"1\u000a\u0005UInt3\u0012\u000c\u000a\u0001x\u0018\u0001 \u0001(\u000dR\u0001x\u0012\u000c\u000a\u0001y\u0018\u0002 \u0001(\u000dR\u0001y\u0012\u000c\u000a\u0001z\u0018\u0003 \u0001(\u000dR\u0001z\"#\u000a\u0005UInt2\u0012\u000c\u000a\u0001x\u0018\u0001 \u0001(\u000dR\u0001x\u0012\u000c\u000a\u0001y\u0018\u0002 \u0001(\u000dR\u0001y\"\$\u000a\u0006Float2\u0012\u000c\u000a\u0001x\u0018\u0001 \u0001(\u0002R\u0001x\u0012\u000c\u000a\u0001y\u0018\u0002 \u0001(\u0002R\u0001y\"2\u000a\u0006Float3\u0012\u000c\u000a\u0001x\u0018\u0001 \u0001(\u0002R\u0001x\u0012\u000c\u000a\u0001y\u0018\u0002 \u0001(\u0002R\u0001y\u0012\u000c\u000a\u0001z\u0018\u0003 \u0001(\u0002R\u0001zb\u0006proto3"
    )
    // The dependency list is empty, so this descriptor is built without reference to any other
    // file. Kotlin's default synchronized lazy builds it once per process.
    FileDescriptor.buildFrom(descriptorData, listOf())
  }
}
