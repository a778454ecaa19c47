/*
 * Routes clicks on the voice navigation screen to VoiceNavigationAction codes. The target set at
 * construction chooses between running action 1 after an ad on the voice_navigation placement and
 * handing another action to AppHelpersKt.runDebounced.
 */
package app.callbacks2;

import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity;

import app.ads.core.AppHelpersKt;

public final class VoiceNavigationClickListener implements View.OnClickListener {
    public final VoiceNavigationActivity activity;
    public final int action;

    public VoiceNavigationClickListener(VoiceNavigationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Target 0 goes through showAdAndRun with action 1; targets 1 and 2 run actions 2 and 4,
        // and any other target runs action 3.
        switch (action) {
            case 0: {
                int value = VoiceNavigationActivity.DEFAULT_VALUE;
                // This is the only branch that goes through the ad helper; the action runs as the
                // callback passed to showAdAndRun.
                AppHelpersKt.showAdAndRun(activity, "voice_navigation",
                        new VoiceNavigationAction(activity, 1));

                return;
            }
            case 1: {
                int value = VoiceNavigationActivity.DEFAULT_VALUE;
                AppHelpersKt.runDebounced(new VoiceNavigationAction(activity, 2));

                return;
            }
            case 2: {
                int value = VoiceNavigationActivity.DEFAULT_VALUE;
                AppHelpersKt.runDebounced(new VoiceNavigationAction(activity, 4));

                return;
            }
            default: {
                int value = VoiceNavigationActivity.DEFAULT_VALUE;
                AppHelpersKt.runDebounced(new VoiceNavigationAction(activity, 3));

                return;
            }
        }
    }
}
