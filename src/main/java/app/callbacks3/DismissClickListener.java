/*
 * Click handler that dismisses its BottomSheetDialog; both switch branches call dismiss, so every
 * caseIndex value gives the same result.
 */
package app.callbacks3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
