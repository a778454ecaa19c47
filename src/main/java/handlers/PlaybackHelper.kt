/*
 * Holds the player given at construction; stopEmbeddedPlayer only pauses it, so the video stays
 * loaded and can resume.
 */
package handlers

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Slot of MinimalPlayerActivity for the embedded web player; the player service's callbacks stop
 * it once the service's own player has the video.
 */
class PlaybackHelper(val player: YouTubePlayer) {
    fun stopEmbeddedPlayer() {
        player.pause()
    }
}
