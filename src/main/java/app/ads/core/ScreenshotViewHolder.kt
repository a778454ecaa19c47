/*
 * Holds one screenshot row. It looks up the image view and the remove button once, and
 * requireViewById throws if the layout lacks either id.
 */
package app.ads.core

import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.fenberia.penorama.liveearthmap.R

class ScreenshotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val screenshotView: ImageFilterView = itemView.requireViewById(R.id.iv_screenshot)
    val removeButton: ImageButton = itemView.requireViewById(R.id.btnRemove)
}
