/*
 * Holds a template card's MaterialCardView and thumbnail, both looked up once at construction,
 * plus the adapter that binding reads the activity from.
 */
package app.template.select

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.fenberia.penorama.liveearthmap.R

class TemplateViewHolder(
    val adapter: TemplateAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val cardView: MaterialCardView = view.findViewById(R.id.tempalteParent)
    val thumbnail: ImageView = view.findViewById(R.id.templateContainer)
}
