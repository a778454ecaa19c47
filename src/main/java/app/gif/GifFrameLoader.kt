/*
 * Pairs a frame loader with a decoder that holds a GIF's raw bytes in a ByteBuffer.
 */
package app.gif

import java.nio.ByteBuffer

/** Loads a GIF's frames from the decoder of its raw bytes. */
class GifFrameLoader(val decoder: Decoder) {
    class Decoder(val rawData: ByteBuffer)
}
