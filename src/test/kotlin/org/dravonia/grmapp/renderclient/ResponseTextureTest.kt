/*
 * Checks that a texture result survives an encode and decode round trip and, joined with a
 * six-byte blob, makes the expected ResponseTexture.
 */
package org.dravonia.grmapp.renderclient

import kotlinx.io.bytestring.ByteString
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import zenlazo.v1.grm.protobuf.BlobIdentifier
import zenlazo.v1.grm.protobuf.RenderResponse
import zenlazo.v1.grm.protobuf.RenderResult
import zenlazo.v1.grm.protobuf.Texture

class ResponseTextureTest {
    @Test
    fun `a decoded texture result and its blob make a ResponseTexture`() {
        val sent = RenderResponse {
            union = RenderResponse.Union.Result(RenderResult {
                result = RenderResult.Result.Success(Texture { width = 2u; height = 1u; blobIdent = BlobIdentifier { id = 1u } })
            })
        }
        val blob = byteArrayOf(1, 2, 3, 4, 5, 6)

        val union = RenderResponse.deserialize(sent.serialize()).union as RenderResponse.Union.Result
        val texture = (union.result.result as RenderResult.Result.Success).success
        val responseTexture = ResponseTexture(texture.width, texture.height, texture.encoding, ByteString(blob))

        // encoding is never set, so the test expects an unset encoding to decode as RAW_RGB; the
        // expected value holds a separately built ByteString of the same six bytes.
        assertEquals(ResponseTexture(2u, 1u, Texture.ImageEncodingType.RAW_RGB, ByteString(1, 2, 3, 4, 5, 6)), responseTexture)
    }
}
