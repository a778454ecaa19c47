// Stand-in for a media player's video size.
package media

/** The size of a video frame in pixels. */
data class VideoDimensions(val width: Int, val height: Int)
