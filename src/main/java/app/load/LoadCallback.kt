/*
 * Callbacks for a bitmap decode: first when the bounds are read, then with the finished bitmap and
 * its sink.
 */
package app.load

import android.graphics.Bitmap
import app.bitmap.BitmapSink

/** Told when a decode has read the bounds and when it has a bitmap. */
interface LoadCallback {
    fun onObtainBounds()

    fun onDecodeComplete(bitmap: Bitmap, sink: BitmapSink)
}
