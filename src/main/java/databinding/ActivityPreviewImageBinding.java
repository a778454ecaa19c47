/*
 * Holds the preview screen's four views in final fields, set once by the private constructor, so
 * inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenberia.penorama.liveearthmap.R;

/**
 * Views of the saved image preview (layout activity_preview_image).
 */
public final class ActivityPreviewImageBinding {
    public final ConstraintLayout root;
    public final ImageView imagePreview;
    public final ImageView backBtn;
    public final ImageView shareButton;
    public final ImageView deleteButton;

    private ActivityPreviewImageBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null for an absent id, so a field can be null if the layout drops a
        // view.
        imagePreview = root.findViewById(R.id.imagePreview);
        backBtn = root.findViewById(R.id.backBtn);
        shareButton = root.findViewById(R.id.shareButton);
        deleteButton = root.findViewById(R.id.deleteButton);
    }

    public static ActivityPreviewImageBinding inflate(LayoutInflater inflater) {
        return new ActivityPreviewImageBinding((ConstraintLayout) inflater.inflate(R.layout.activity_preview_image, null, false));
    }
}
