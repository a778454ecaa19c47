/*
 * Dialog button listener for the main screen whose behavior is fixed by the target given at
 * construction; the pressed button index is ignored.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.fenberia.penorama.liveearthmap.ui.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int target;

    public MainDialogClickListener(MainActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Target 0 starts the app update check, and any other target calls finishAffinity, which
        // closes this activity and the activities below it that share its affinity.
        switch (target) {
            case 0: {
                int state = MainActivity.defaultState;
                activity.checkAppUpdate();
                break;
            }
            default: {
                int state = MainActivity.defaultState;
                activity.finishAffinity();
                break;
            }
        }
    }
}
