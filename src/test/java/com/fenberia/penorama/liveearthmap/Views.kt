package com.fenberia.penorama.liveearthmap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out on a 1080x1920 screen and gives the row at [position]. */
fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!
}
