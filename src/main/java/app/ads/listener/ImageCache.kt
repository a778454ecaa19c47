/*
 * An LruCache of bitmaps counted in kilobytes, with one shared instance slot.
 */
package app.ads.listener

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The app's one in-memory bitmap cache, made by the home screen; it holds at most [cacheSize]
 * kilobytes, an eighth of the memory the app may use.
 */
class ImageCache : LruCache<String, Bitmap>(cacheSize) {
    /**
     * Counts in kilobytes, the unit of cacheSize; for example, a 100x100 ARGB_8888 bitmap is 40000
     * bytes and counts as 39.
     */
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024

    companion object {
        @JvmField
        var instance: ImageCache? = null

        @JvmField
        val cacheSize: Int = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    }
}
