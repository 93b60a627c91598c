/*
 * Checks the generated message classes against hand-computed protobuf bytes. One sample
 * RenderRequest is encoded and decoded in both directions, and smaller cases cover unknown fields,
 * unknown enum numbers, oneof precedence and bad input.
 */
package zenlazo.v1.grm.protobuf

import com.google.protobuf.InvalidProtocolBufferException
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Splits on single spaces and parses each token as base 16, and toByte keeps the low eight bits,
 * so "c8" becomes 200 and then -56. A doubled or trailing space yields an empty token and a
 * NumberFormatException.
 */
private fun bytes(hex: String): ByteArray =
    hex.split(" ").map { it.toInt(16).toByte() }.toByteArray()

class WireTest {
    // Every value below is worked out by hand from the protobuf encoding rules.
    private val request = RenderRequest {
        device = RenderDevice.GPU
        scene = Scene {
            bodies = listOf(
                Body { radius = 1.5f },
                Body { material = Material { shader = Material.Shader.Color(UInt3 { x = 300u }) } }
            )
        }
        config = RenderConfig { marchConfig = MarchConfig { marchSteps = 0u; marchStepDeltaTime = 0.5f } }
        blobsInfo = BlobsHeader {
            blobs = listOf(BlobsHeader.BlobLengthId { identifier = BlobIdentifier { id = 7u }; blobLength = 200uL })
        }
    }

    // Each segment except the last ends in a space, so the joined string keeps exactly one space
    // between tokens.
    private val requestBytes = bytes(
        "08 01 " + // device = GPU: varint 1
            "12 10 " + // scene, 16 bytes
            "12 05 0d 00 00 c0 3f " + // first body: radius 1.5 as fixed32; mass 0 left out
            "12 07 2a 05 0a 03 08 ac 02 " + // second body: material, color, x = 300 as a two-byte varint
            "1a 07 12 05 15 00 00 00 3f " + // config: march config with steps 0 left out, delta 0.5
            "22 09 0a 07 0a 02 08 07 10 c8 01" // blobs info: one blob, id 7, length 200
    )

    @Test
    fun `a message encodes to the protobuf bytes`() {
        assertArrayEquals(requestBytes, request.serialize())
        assertArrayEquals(bytes("0a 04 0a 02 6e 6f"), RenderResponse {
            union = RenderResponse.Union.InvalidRequest(RequestFailure { reason = "no" })
        }.serialize())
        // Like the zero fields above, CPU is left out of the output, so a request that sets only
        // it serializes to no bytes.
        assertEquals(0, RenderRequest { device = RenderDevice.CPU }.serialize().size)
    }

    @Test
    fun `nested and repeated fields decode`() {
        // Passes only if the decoded classes compare by value, including the nested body list and
        // the oneof shader.
        assertEquals(request, RenderRequest.deserialize(requestBytes))
    }

    @Test
    fun `unknown fields are kept and written back in the order read`() {
        val input = bytes("08 02 48 05 42 01 61")
        val texture = Texture.deserialize(input)

        assertEquals(2u, texture.width)
        // Byte-for-byte equality shows that unread fields are stored raw and written back in the
        // order they were read, not regrouped.
        assertArrayEquals(input, texture.serialize())
        val nested = bytes("12 09 0a 07") + input
        assertArrayEquals(nested, RenderResponse.deserialize(nested).serialize())
    }

    @Test
    fun `an unknown enum number stays UNRECOGNIZED and is written back`() {
        val texture = Texture.deserialize(bytes("20 07"))

        // The raw number 7 is kept inside UNRECOGNIZED, which lets serialize write it back
        // unchanged.
        assertEquals(Texture.ImageEncodingType.UNRECOGNIZED(7), texture.encoding)
        assertArrayEquals(bytes("20 07"), texture.serialize())
    }

    @Test
    fun `the later of two oneof fields wins`() {
        val result = RenderResult.deserialize(bytes("0a 00 12 04 0a 02 6e 6f"))

        // Only the later field is kept, and the earlier one is dropped rather than merged.
        assertEquals(RenderResult.Result.Error(RenderError { reason = "no" }), result.result)
    }

    @Test
    fun `malformed or truncated input raises an error`() {
        // Each input must fail with the library's exception instead of returning a partial
        // message; this first one is the valid request cut one byte short.
        assertThrows<InvalidProtocolBufferException> { RenderRequest.deserialize(requestBytes.copyOf(requestBytes.size - 1)) }
        assertThrows<InvalidProtocolBufferException> { RenderRequest.deserialize(bytes("12 7f 08 01")) }
        assertThrows<InvalidProtocolBufferException> { Texture.deserialize(bytes("0f 01")) }
        assertThrows<InvalidProtocolBufferException> { Texture.deserialize(bytes("4c")) }
        assertThrows<InvalidProtocolBufferException> { Texture.deserialize(bytes("00 01")) }
    }
}
