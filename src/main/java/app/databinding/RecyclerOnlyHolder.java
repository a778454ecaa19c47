/*
 * Holds only a RecyclerView; the ConstraintLayout passed to the constructor is accepted but not
 * kept.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyHolder {
    public final RecyclerView recyclerView;

    public RecyclerOnlyHolder(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
