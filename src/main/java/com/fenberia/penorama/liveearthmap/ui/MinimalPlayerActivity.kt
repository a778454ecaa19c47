/*
 * Full-screen playback screen that hosts two player views. The first comes from the YouTube
 * Android Player API and is started through its method e with a string resource and this activity.
 * The second comes from the android-youtube-player library and is initialized manually with
 * chromeless options, then given an ActivityPlayerListener. Every PlayerEventListener callback
 * here is empty, the "url" extra is read into videoUrl, and the library view is released in
 * onDestroy.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayerView
import com.fenberia.penorama.liveearthmap.R

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality as VideoQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate as SpeedRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError as PlayerFailure
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState as PlayerStatus
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as EmbeddedPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import handlers.PlaybackHelper
import listeners.PlayerEventListener
import player.ActivityPlayerListener

class MinimalPlayerActivity : YouTubeBaseActivity(), PlayerEventListener {

    var youTubePlayerView: YouTubePlayerView? = null
    var isPlayerReady = false
    /**
     * Taken from the "url" intent extra and null when that extra is missing.
     */
    var videoUrl: String? = null
    var playbackHelper: PlaybackHelper? = null
    var webPlayerView: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView? = null

    /**
     * The ten PlayerEventListener callbacks in this class all have empty bodies, so player events
     * leave this activity's fields unchanged.
     */
    override fun onReady(youTubePlayer: EmbeddedPlayer) {
    }

    override fun onApiChange(youTubePlayer: EmbeddedPlayer) {
    }

    override fun onCurrentSecond(youTubePlayer: EmbeddedPlayer, second: Float) {
    }

    override fun onError(youTubePlayer: EmbeddedPlayer, error: PlayerFailure) {
    }

    override fun onVideoEnded(youTubePlayer: EmbeddedPlayer) {
    }

    override fun onVideoId(youTubePlayer: EmbeddedPlayer, videoId: String) {
    }

    override fun onPlaybackQualityChange(youTubePlayer: EmbeddedPlayer, playbackQuality: VideoQuality) {
    }

    override fun onVideoStarted(youTubePlayer: EmbeddedPlayer) {
    }

    override fun onStateChange(youTubePlayer: EmbeddedPlayer, state: PlayerStatus) {
    }

    override fun onPlaybackRateChange(youTubePlayer: EmbeddedPlayer, playbackRate: SpeedRate) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_minimal_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoUrl = intent.getStringExtra("url")
        // The non-null cast throws if the layout lacks youtube_player_view, before the try block
        // below.
        youTubePlayerView = findViewById<View>(R.id.youtube_player_view) as YouTubePlayerView
        // Nullable, so both later setup blocks are skipped when this view is absent.
        webPlayerView = findViewById(R.id.youtube_player_view2)

        // Player options: no controls, no fullscreen button, no related videos
        val optionsBuilder = IFramePlayerOptions.Builder()
        optionsBuilder.controls(0)
        optionsBuilder.fullscreen(0)
        optionsBuilder.rel(0)
        val playerOptions = optionsBuilder.build()

        webPlayerView?.let { playerView ->
            if (playerView.enableAutomaticInitialization) {
                // Manual initialize requires automatic initialization to be off in the layout, so
                // onCreate stops here with this message if it is on.
                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
            }
            // This screen's own player events are all no-ops, as the overrides above are.
            playerView.initialize(object : AbstractYouTubePlayerListener() {}, true, playerOptions)
        }

        webPlayerView?.let { playerView ->
            val listener = ActivityPlayerListener(this, 2)
            playerView.addYouTubePlayerListener(listener)
        }

        try {
            // Any exception here is printed to standard output and the activity finishes; a null
            // youTubePlayerView also lands here through !!.
            youTubePlayerView!!.e(resources.getString(R.string.gm_key), this)
        } catch (e: Exception) {
            System.out.print(e.message)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the safe call skips release when the second view is absent.
        webPlayerView?.release()
    }
}
