/*
 * Immutable holder of a ConstraintLayout root and its image, recycler and text views, each set
 * once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextRecyclerHolder {
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Arguments follow the order root, image, recycler, text; the references are stored as given
     * and are not checked for null.
     */
    public ImageTextRecyclerHolder(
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
