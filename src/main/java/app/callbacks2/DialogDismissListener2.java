/*
 * Dismisses the dialog it was built with when clicked; actionId picks a branch, but both branches
 * read the speed limit constant and dismiss.
 */
package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity;

public final class DialogDismissListener2 implements View.OnClickListener {

    public final int actionId;
    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog, int i) {
        this.actionId = i;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Any actionId, including negative ones, ends with the dialog dismissed, so callers cannot
        // use the id to keep it open.
        switch (this.actionId) {
            case 0:
                int i = SpeedMeterActivity.SPEED_LIMIT_KMH;
                dialog.dismiss();
                break;
            default:
                int i2 = SpeedMeterActivity.SPEED_LIMIT_KMH;
                dialog.dismiss();
                break;
        }
    }
}
