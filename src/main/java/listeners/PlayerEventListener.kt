/*
 * One method per player event; an implementer must override all ten, as none has a default body.
 */
package listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The player events a player screen receives (MinimalPlayerActivity), with the player library's
 * types.
 */
interface PlayerEventListener {
    fun onReady(youTubePlayer: YouTubePlayer)

    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * second is the playback position in seconds, as a Float.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError)

    fun onVideoEnded(youTubePlayer: YouTubePlayer)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality)

    fun onVideoStarted(youTubePlayer: YouTubePlayer)

    /**
     * state is the player's new state, such as playing or paused.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate)
}
