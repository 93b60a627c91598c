/*
 * Builds a render request for a two-by-two image on the GPU, encodes it and prints its size and
 * decoded form. It then encodes a response whose result is a texture, decodes it, and joins that
 * texture with a blob of pixel bytes into a ResponseTexture.
 */
package example

import kotlinx.io.bytestring.ByteString
import org.dravonia.grmapp.renderclient.ResponseTexture
import zenlazo.v1.grm.protobuf.BlobIdentifier
import zenlazo.v1.grm.protobuf.Body
import zenlazo.v1.grm.protobuf.Camera
import zenlazo.v1.grm.protobuf.Float2
import zenlazo.v1.grm.protobuf.Float3
import zenlazo.v1.grm.protobuf.RenderConfig
import zenlazo.v1.grm.protobuf.RenderDevice
import zenlazo.v1.grm.protobuf.RenderRequest
import zenlazo.v1.grm.protobuf.RenderResponse
import zenlazo.v1.grm.protobuf.RenderResult
import zenlazo.v1.grm.protobuf.Scene
import zenlazo.v1.grm.protobuf.Texture
import zenlazo.v1.grm.protobuf.UInt2

fun main() {
    val request = RenderRequest {
        device = RenderDevice.GPU
        scene = Scene {
            cam = Camera { fov = Float2 { x = 1.2f; y = 0.9f }; camPos = Float3 { z = -30f } }
            bodies = listOf(Body { radius = 1f; mass = 5f })
        }
        config = RenderConfig { resolution = UInt2 { x = 2u; y = 2u } }
    }
    val requestBytes = request.serialize()
    println("request: ${requestBytes.size} bytes")
    println("decoded: ${RenderRequest.deserialize(requestBytes)}")

    // What a renderer sends back: a response with a texture result, then the blob bytes it names.
    val responseBytes = RenderResponse {
        union = RenderResponse.Union.Result(RenderResult {
            result = RenderResult.Result.Success(Texture { width = 2u; height = 2u; blobIdent = BlobIdentifier { id = 1u } })
        })
    }.serialize()
    // Twelve bytes (2 × 2 × 3) filled with 0, 20, 40 and so on; from 140 up, toByte wraps, so 220
    // is stored as -36.
    val blobBytes = ByteArray(2 * 2 * 3) { (it * 20).toByte() }

    // This cast and the next throw ClassCastException when the decoded oneof holds a different
    // alternative.
    val union = RenderResponse.deserialize(responseBytes).union as RenderResponse.Union.Result
    val texture = (union.result.result as RenderResult.Result.Success).success
    // encoding was never set in the texture above, so its unset value is what gets passed on.
    println(ResponseTexture(texture.width, texture.height, texture.encoding, ByteString(blobBytes)))
}
