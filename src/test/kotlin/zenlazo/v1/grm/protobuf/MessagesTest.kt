/*
 * Checks how builder-made messages behave as values: copies, equality and hash codes, list
 * ownership, toString, and the hashing of a oneof.
 */
package zenlazo.v1.grm.protobuf

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class MessagesTest {
    private val request = RenderRequest {
        device = RenderDevice.GPU
        scene = Scene {
            cam = Camera {
                fov = Float2 { x = 1.2f; y = 0.9f }
                camPos = Float3 { z = -30f }
            }
            bodies = listOf(Body { radius = 1f }, Body { mass = 2f })
        }
    }

    @Test
    fun `a copy changes only what its block sets and equal messages hash alike`() {
        // copy starts from request's fields and changes only what the block sets.
        val copy = request.copy { device = RenderDevice.CPU }

        assertEquals(RenderDevice.CPU, copy.device)
        assertEquals(request.scene, copy.scene)
        assertNotEquals(request, copy)
        // Setting the device back gives a message equal to the original, with the same hash.
        val back = copy.copy { device = RenderDevice.GPU }
        assertEquals(request, back)
        assertEquals(request.hashCode(), back.hashCode())
    }

    @Test
    fun `a builder keeps its own copy of a list`() {
        val bodies = mutableListOf(Body { radius = 1f })
        val scene = Scene { this.bodies = bodies }
        // The builder copied the list, so this later add does not reach scene.
        bodies.add(Body { mass = 2f })

        assertEquals(1, scene.bodies.size)
    }

    @Test
    fun `toString names every field`() {
        // An unset message field prints as null, while the unset floats of a set message print as
        // 0.0.
        assertEquals(
            "Camera(fov=Float2(x=1.2, y=0.9), camPos=Float3(x=0.0, y=0.0, z=-30.0), camRot=null)",
            request.scene!!.cam.toString()
        )
    }

    @Test
    fun `a oneof takes part in the hash`() {
        val failed = RenderResult { result = RenderResult.Result.Error(RenderError { reason = "no scene" }) }
        val otherwise = failed.copy { result = RenderResult.Result.Error(RenderError { reason = "no camera" }) }

        // The two differ only inside the oneof's alternative, so their different hashes show that
        // the oneof is hashed.
        assertNotEquals(failed.hashCode(), otherwise.hashCode())
    }
}
