/*
 * Routes clicks on the home screen: a target number set at construction picks the branch. Most
 * branches pass a HomeClickHandler to AppHelpersKt.runDebounced. Two branches act directly on the
 * activity's GPS dialog.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.HomeActivity;

import app.ads.core.AppHelpersKt;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int target;

    public HomeClickListener(HomeActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Listener targets do not equal handler codes: 0 maps to 2, 3 to 3, 4 to 4, 5 to 6, 6 to
        // 5, and any unlisted target, 7 for example, maps to 7, so changing one side needs the
        // table kept in step.
        switch (target) {
            // Closes the GPS dialog without opening settings; the null check covers the case where
            // the dialog was never created.
            case 1: {
                Dialog dialogInstance = activity.gpsDialog;
                if (dialogInstance != null) {
                    dialogInstance.dismiss();
                }

                return;
            }
            case 0: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 2));

                return;
            }
            case 6: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 5));

                return;
            }
            case 4: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 4));

                return;
            }
            case 3: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 3));

                return;
            }
            case 5: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 6));

                return;
            }
            case 2: {
                String source = HomeActivity.lastLaunchSource;
                // Opens the system location settings screen before dismissing the GPS dialog, so
                // the user lands in settings with the dialog already closed.
                activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                Dialog dialogInstance = activity.gpsDialog;
                if (dialogInstance != null) {
                    dialogInstance.dismiss();
                }

                return;
            }
            // Catches every target not listed above, so a mistyped target number still runs
            // handler code 7 and does not fall through silently.
            default: {
                String source = HomeActivity.lastLaunchSource;
                AppHelpersKt.runDebounced(new HomeClickHandler(activity, 7));

                return;
            }
        }
    }
}
