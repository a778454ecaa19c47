/*
 * Implements every YouTubePlayerListener callback with an empty body, so a subclass overrides only
 * the player events it handles and the rest are ignored. None of the ten methods is abstract and
 * none calls another, so overriding one never changes when the others run.
 */
package app.youtube.listener

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Abstract helper class implementing [YouTubePlayerListener] with no-op bodies.
 */
abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {

    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onLoaded(youTubePlayer: YouTubePlayer) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    /**
     * Player errors are dropped unless a subclass overrides this, so nothing is logged by default.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onVideoEnd(youTubePlayer: YouTubePlayer) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
}
