/*
 * Immutable view holder for a screen built from an image, a text and a recycler list, with its
 * ConstraintLayout root alongside.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout holder for a screen with an image, a text and a recycler list.
 */
public final class ImageTextRecyclerBinding {
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * The constructor takes the root, image, recycler and text in that order, which differs from
     * the field order, so the argument order matters when building one.
     */
    public ImageTextRecyclerBinding(
        ConstraintLayout layout,
        ImageView imageView,
        RecyclerView recyclerView,
        TextView textView
    ) {
        this.layout = layout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
