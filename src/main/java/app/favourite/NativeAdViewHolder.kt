/*
 * Wraps the ad row that WebCamAdapter creates in mode 1, looking up its nullable native ad
 * FrameLayout once, when the holder is built.
 */
package app.favourite

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenberia.penorama.liveearthmap.R

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adContainer: FrameLayout?

    init {
        val constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.par_na_ad_con)
        adContainer = itemView.findViewById(R.id.admob_native_container)
    }
}
