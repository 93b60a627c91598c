/*
 * Holds a texture's pixel width and height, its image encoding and encoded bytes.
 */
package org.dravonia.grmapp.renderclient

import kotlinx.io.bytestring.ByteString
import zenlazo.v1.grm.protobuf.Texture

data class ResponseTexture(
    val width: UInt,
    val height: UInt,
    val encoding: Texture.ImageEncodingType,
    val blob: ByteString
)
