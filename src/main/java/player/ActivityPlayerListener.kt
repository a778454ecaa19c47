/*
 * Starts playback when the YouTube player is ready, loading the id taken from the activity's
 * address at 0 seconds.
 */
package player

import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Player listener of a screen, picked by kind. Kind 2: MinimalPlayerActivity, which plays the
 * cam address it was started with once the player is ready.
 */
class ActivityPlayerListener(val owner: Any, val kind: Int) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // Precondition: the owner is a MinimalPlayerActivity, or this cast throws.
        val activity = owner as MinimalPlayerActivity
        activity.isPlayerReady = true
        // The ready flag is set first, so it stays set even when there is no address and nothing
        // loads.
        val videoId = videoIdOf(activity.videoUrl ?: return)
        youTubePlayer.loadVideo(videoId, 0f)
    }

    companion object {
        /**
         * The video id of an address such as "https://www.youtube.com/embed/ID",
         * "https://youtu.be/ID" or "https://www.youtube.com/watch?v=ID"; any other text is taken
         * as the id itself.
         */
        fun videoIdOf(url: String): String {
            val match = Regex("(?:embed/|youtu\\.be/|watch\\?v=|/videos/)([^#&?/]+)").find(url)
            return match?.groupValues?.get(1) ?: url
        }
    }
}
