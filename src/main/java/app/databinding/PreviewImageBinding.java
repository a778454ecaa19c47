/*
 * Holds the views of the image preview screen as the caller gives them; it finds nothing itself
 * and only stores the five references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of the image preview layout (activity_perview_images): the back button, the zoomable
 * image and the delete and share actions.
 */
public final class PreviewImageBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backBtn;
    public final TextView deleteImage;
    public final PhotoView rvImages;
    public final TextView shareImage;

    public PreviewImageBinding(
        ConstraintLayout rootLayout,
        ImageView backBtn,
        TextView deleteImage,
        PhotoView rvImages,
        TextView shareImage
    ) {
        this.rootLayout = rootLayout;
        this.backBtn = backBtn;
        this.deleteImage = deleteImage;
        this.rvImages = rvImages;
        this.shareImage = shareImage;
    }

    /**
     * Returns the same view as rootLayout, for callers that expect a getRoot method as generated
     * bindings have.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
