// Stand-in for a media player's video renderer and its size listener, as dispatch.Dispatcher and androidx.room.k1_2 read them.
package video

import media.VideoDimensions

/** Renders video and tells [videoListener] the size of each frame it shows. */
class VideoRenderer(val videoListener: Listener) {
    /** The request this renderer serves now; androidx.room.k1_2 kind 27 refreshes only on its error. */
    @JvmField
    var currentRequest: Any? = null

    /** Serves the current request again after its error; nothing is rendered here, so there is nothing to redo. */
    fun refresh() {}

    fun interface Listener {
        fun onVideoSizeChanged(size: VideoDimensions)
    }
}
