/*
 * Click handler for one row of a DateFormatAdapter that reports the row's item to the adapter's
 * onClick callback and moves the adapter's selection highlight.
 */
package app.callbacks3;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final DateFormatAdapter adapter;
    public final String item;
    public final int position;

    public AdapterItemClickListener(DateFormatAdapter dateFormatAdapter, String item, int position) {
        this.adapter = dateFormatAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onClick.invoke(this.item);
        // Position 0 reports its item but never becomes the selection. Otherwise, with selection 2
        // and a click on 5, rows 2 and 5 are redrawn; with no prior selection (-1), only row 5 is
        // redrawn.
        int clickedPosition = this.position;
        if (clickedPosition != 0) {
            int previousIndex = this.adapter.selectedIndex;
            this.adapter.selectedIndex = clickedPosition;
            if (previousIndex != -1) {
                this.adapter.notifyItemChanged(previousIndex);
            }
            this.adapter.notifyItemChanged(this.adapter.selectedIndex);
        }
    }
}
