package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a screen that exposes a single {@link RecyclerView}.
 */
public final class RecyclerOnlyBinding {
    public final RecyclerView recyclerView;

    /**
     * Only the recycler view is kept, so the root layout cannot be reached from this holder.
     */
    public RecyclerOnlyBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
