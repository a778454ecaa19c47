/*
 * Receiver of bitmaps that are no longer needed, kept for reuse.
 */
package app.bitmap

import android.graphics.Bitmap

/** Takes back bitmaps for reuse. */
interface BitmapSink {
    fun put(bitmap: Bitmap)
}
