package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayerView
import com.fenberia.penorama.liveearthmap.R

import app.callbacks3.PlayerOptions
import handlers.PlaybackHelper
import listeners.PlayerEventListener
import options.PlayerOptionsBuilder
import playback.EmbeddedPlayer
import playback.PlayerFailure
import playback.PlayerStatus
import playback.SpeedRate
import playback.VideoQuality
import player.ActivityPlayerListener

import org.json.JSONObject

/**
 * Fullscreen activity hosting two player views; the video address comes from the "url" extra.
 */
class MinimalPlayerActivity : YouTubeBaseActivity(), PlayerEventListener {

    var youTubePlayerView: YouTubePlayerView? = null
    var isPlayerReady = false
    var videoUrl: String? = null
    var playbackHelper: PlaybackHelper? = null
    var webPlayerView: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView? = null

    /**
     * Player events are received but ignored; every callback below is a no-op.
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
        // A window feature must be requested before content is set, so this call has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_minimal_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Null when the starting intent has no "url" extra.
        videoUrl = intent.getStringExtra("url")
        youTubePlayerView = findViewById<View>(R.id.youtube_player_view) as YouTubePlayerView
        webPlayerView = findViewById(R.id.youtube_player_view2)

        // Player options: no controls, no fullscreen button, no related videos
        val optionsBuilder = PlayerOptionsBuilder(this)
        optionsBuilder.putInt(0, "controls")
        optionsBuilder.putInt(0, "fs")
        optionsBuilder.putInt(0, "rel")
        val playerOptions = PlayerOptions(optionsBuilder.json as JSONObject, 24)

        // Manual initialization is rejected while automatic initialization is enabled on the view,
        // as the message states.
        webPlayerView?.let { playerView ->
            if (playerView.c) {
                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
            }
            playerView.b.initializePlayer(this, true, playerOptions, null)
        }

        webPlayerView?.let { playerView ->
            val listener = ActivityPlayerListener(this, 2)
            val registry = playerView.b.`getWebViewYouTubePlayer$core_release`().listenerRegistry
            // The listener list is only modified under the registry's lock, keeping this add from
            // overlapping other access to it.
            synchronized(registry.lock) {
                registry.listeners.add(listener)
            }
        }

        // If initializing the framework player throws, the message is printed and the activity
        // closes instead of showing an empty player.
        try {
            youTubePlayerView!!.e(resources.getString(R.string.gm_key), this)
        } catch (e: Exception) {
            System.out.print(e.message)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webPlayerView?.a()
    }
}
