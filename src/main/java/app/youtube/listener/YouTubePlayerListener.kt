/*
 * Every player event comes through one of these methods, each carrying the player so that a
 * handler can issue commands back to it, such as loading or cueing a video.
 */
package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * The events of an embedded YouTube player that AbstractYouTubePlayerListener answers, with the
 * player library's types.
 */
interface YouTubePlayerListener {
    fun onReady(youTubePlayer: YouTubePlayer)

    fun onLoaded(youTubePlayer: YouTubePlayer)

    /**
     * Called repeatedly during playback with the current position in seconds.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    fun onVideoEnd(youTubePlayer: YouTubePlayer)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)

    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Receives the new PlayerState each time the player changes state.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Receives the new PlaybackRate after the speed changes.
     */
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)
}
