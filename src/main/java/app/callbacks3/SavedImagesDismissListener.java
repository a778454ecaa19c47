/*
 * When a dialog is dismissed, asks the SavedImagesActivity gallery adapter to refresh via
 * refreshIfOnline, and does nothing while the adapter is null.
 */
package app.callbacks3;

import android.content.DialogInterface;

import app.gallery.GalleryAdapter;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity;

public final class SavedImagesDismissListener implements DialogInterface.OnDismissListener {
    public final SavedImagesActivity activity;

    public SavedImagesDismissListener(SavedImagesActivity savedImagesActivity) {
        this.activity = savedImagesActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The adapter is read at dismissal time rather than in the constructor, so an adapter
        // assigned later is still picked up.
        GalleryAdapter galleryAdapter = this.activity.imageAdapter;
        if (galleryAdapter != null) {
            galleryAdapter.refreshIfOnline();
        }
    }
}
