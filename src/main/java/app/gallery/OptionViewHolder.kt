/*
 * Holds the three views of an option tile (root ConstraintLayout, icon and name), looked up once
 * by id so that OptionsAdapter can bind them on every rebind.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mainLayout: ConstraintLayout = itemView.findViewById(R.id.optionMain)
    val iconView                   : ImageView     = itemView.findViewById(R.id.optionIcon)
    val nameView                : TextView = itemView.findViewById(R.id.optionName)

}
