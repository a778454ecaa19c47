/*
 * Once the premium screen's video is prepared, sets the player to loop and starts the activity's
 * video view.
 */
package app.callbacks2

import android.media.MediaPlayer
import android.widget.VideoView
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity

class VideoPreparedListener(
    private val activity: PremiumActivity,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.isLooping = true
        (activity.binding.videoView as VideoView).start()
    }
}
