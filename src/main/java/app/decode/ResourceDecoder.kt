/*
 * encode reports its outcome as a Boolean; getEncodeStrategy answers with an int code for the
 * given options.
 */
package app.decode

import java.io.File

/** Writes a decoded resource to a file; the strategy tells how the result is cached. */
interface ResourceDecoder {
    fun encode(o: Any?, file: File, options: DecodeOptions): Boolean

    fun getEncodeStrategy(options: DecodeOptions): Int
}
