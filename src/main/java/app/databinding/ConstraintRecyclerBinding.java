package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding holder for a constraint layout and its recycler view.
 */
public final class ConstraintRecyclerBinding {

    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;

    /**
     * Both views are stored as passed, with no null check, and cannot be replaced later.
     */
    public ConstraintRecyclerBinding(ConstraintLayout layout, RecyclerView recyclerView) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }
}
