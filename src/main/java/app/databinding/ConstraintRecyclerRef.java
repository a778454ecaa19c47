/*
 * Immutable pair of a ConstraintLayout root and the RecyclerView inside it, fixed at construction
 * with no null checks.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerRef {
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;

    public ConstraintRecyclerRef(ConstraintLayout layout, RecyclerView recyclerView) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }
}
