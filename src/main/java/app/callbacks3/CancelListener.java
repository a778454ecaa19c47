/*
 * Dialog cancel handler whose behaviour is picked by caseIndex, with target cast to the type that
 * case expects. Case 0 shows the error_feature_permission string as a toast and closes
 * GpsCameraActivity. Case 1 refreshes the SavedImagesActivity gallery adapter. Any other index
 * hands the cancel to DialogHelper.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity;

import app.dialog.DialogCallback;
import app.dialog.DialogHelper;
import app.gallery.GalleryAdapter;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Must agree with the runtime type of target, because each case casts target and a mismatch
     * throws ClassCastException on cancel.
     */
    public final int caseIndex;
    public final Object target;

    public CancelListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.caseIndex) {
            case 0:
                Toast.makeText((GpsCameraActivity) this.target, ((GpsCameraActivity) this.target).getString(R.string.error_feature_permission), Toast.LENGTH_SHORT).show();
                ((GpsCameraActivity) this.target).finish();
                return;
            case 1:
                GalleryAdapter galleryAdapter = ((SavedImagesActivity) this.target).imageAdapter;
                // The adapter field can be null, and then cancelling simply does nothing.
                if (galleryAdapter != null) {
                    galleryAdapter.refreshIfOnline();
                    return;
                }
                return;
            default:
                DialogHelper.handleCancel((DialogCallback) this.target, dialogInterface);
                return;
        }
    }
}
