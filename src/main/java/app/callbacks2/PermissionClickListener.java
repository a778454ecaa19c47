/*
 * Routes clicks on the permission activity's controls: each target set at construction wraps a
 * PermissionButtonAction with a matching code and hands it to AppHelpersKt.runDebounced.
 */
package app.callbacks2;

import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.PermissionActivity;

import app.ads.core.AppHelpersKt;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int target;

    public PermissionClickListener(PermissionActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Target and action codes differ for two entries: 0 runs action 3, 1 runs 1, 2 runs 2, and
        // any other target runs action 0.
        switch (target) {
            case 0: {
                int flag = PermissionActivity.defaultFlag;
                AppHelpersKt.runDebounced(new PermissionButtonAction(activity, 3));

                return;
            }
            case 1: {
                int flag = PermissionActivity.defaultFlag;
                AppHelpersKt.runDebounced(new PermissionButtonAction(activity, 1));

                return;
            }
            case 2: {
                int flag = PermissionActivity.defaultFlag;
                AppHelpersKt.runDebounced(new PermissionButtonAction(activity, 2));

                return;
            }
            // The default branch covers every unlisted target, so a target such as 3 or 9 also
            // ends up running action 0.
            default: {
                int flag = PermissionActivity.defaultFlag;
                AppHelpersKt.runDebounced(new PermissionButtonAction(activity, 0));

                return;
            }
        }
    }
}
