/*
 * Callback for an image writer's image being released back to its queue.
 */
package app.ads.bridge

import android.media.ImageWriter

/** Hears that an image writer released an image back to its queue. */
fun interface ImageReleaseHandler {
    fun onImageReleased(writer: ImageWriter)
}
