// Stand-in for the media player's CEA-608 caption helper, as app.dispatch3.TaggedDispatcher
// calls it: the SEI message's bytes go to every caption output.
package captions

import media.ParsableBytes

object CaptionUtil {
    @JvmStatic
    fun consume(presentationTimeUs: Long, buffer: ParsableBytes, outputs: Array<MutableList<ByteArray>>) {
        // Copies the whole buffer into every output and ignores the time, unlike the player's
        // helper, which parses the SEI payload and writes only the caption samples at that time.
        for (output in outputs) output.add(buffer.data.copyOf())
    }
}
