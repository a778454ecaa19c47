/*
 * Holds an in-between ad row and finds its native ad FrameLayout once, when the holder is built;
 * the container is nullable because findViewById can return null.
 */
package app.favourite

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenberia.penorama.liveearthmap.R

class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adContainer: FrameLayout?

    init {
        val constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.par_na_ad_con)
        adContainer = itemView.findViewById(R.id.admob_native_container)
    }
}
