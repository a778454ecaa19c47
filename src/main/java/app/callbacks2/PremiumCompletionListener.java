/*
 * Media-player completion listener for the premium screen; when playback ends it reads
 * PremiumActivity.DEFAULT_ZERO and does nothing more.
 */
package app.callbacks2;

import android.media.MediaPlayer;

import com.fenberia.penorama.liveearthmap.ui.PremiumActivity;

public final class PremiumCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        int value = PremiumActivity.DEFAULT_ZERO;
    }
}
