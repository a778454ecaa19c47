/*
 * Mirrors a media sample stream: a renderer checks isReady and maybeThrowError, then reads samples
 * into buffers or skips ahead by time.
 */
package results

import app.databinding2.AudioSinkHandler
import buffers.InputBuffer

/** A media player's sample stream, as ConfigSource stands for it: the reads a renderer makes. */
interface ResultCallback {
    fun isReady(): Boolean

    fun maybeThrowError()

    /** Reads the next sample into buffer; the result tells what was read. */
    fun readData(handler: AudioSinkHandler?, buffer: InputBuffer, flags: Int): Int

    /** Skips samples up to the given time; returns how many were skipped. */
    fun skipData(i: Long): Int
}
