package video

import media.VideoDimensions

/** Renders video and tells [videoListener] the size of each frame it shows. */
class VideoRenderer(val videoListener: Listener) {
    fun interface Listener {
        fun onVideoSizeChanged(size: VideoDimensions)
    }
}
