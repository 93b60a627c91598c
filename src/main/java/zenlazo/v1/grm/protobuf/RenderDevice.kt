/*
 * Models a protobuf enum as a sealed class. CPU and GPU are singletons for 0 and 1, and from turns
 * any other number into a new UNRECOGNIZED that keeps the raw value.
 */
package zenlazo.v1.grm.protobuf

import zenlazo.v1.EnumReader

public sealed class RenderDevice(
  public override val value: Int,
  public override val name: String,
) : zenlazo.v1.Enum() {
  public object CPU : RenderDevice(0, "CPU")

  public object GPU : RenderDevice(1, "GPU")

  public class UNRECOGNIZED(
    value: Int,
  ) : RenderDevice(value, "UNRECOGNIZED")

  public companion object Deserializer : EnumReader<RenderDevice> {
    public override fun from(value: Int): RenderDevice = when (value) {
      0 -> CPU
      1 -> GPU
      else -> UNRECOGNIZED(value)
    }
  }
}
