package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for constraint layout recycler screens.
 *
 * <p>Exposes the {@link ConstraintLayout} root and the contained {@link RecyclerView}.</p>
 */
public final class ConstraintRecyclerHolder {
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;

    /**
     * Keeps both references exactly as given, without null checks. The fields are final, so the
     * pair never changes after construction.
     */
    public ConstraintRecyclerHolder(ConstraintLayout layout, RecyclerView recyclerView) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }
}
