/*
 * Lists selectable template cards with Glide thumbnails and outlines the one currently chosen. The
 * starting choice is the template id stored in the SharedPrefUtils preferences, matched against
 * each TemplateModel's id. Card clicks go to an ActionClickListener built from this adapter, the
 * bound holder and the template.
 */
package app.template.select

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionClickListener
import app.callbacks3.SelectTemplateCallback
import app.databinding.SharedPrefUtils

import com.bumptech.glide.Glide
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity

class TemplateAdapter(
    val activity: SelectTemplateActivity,
    val sharedPrefUtils: SharedPrefUtils,
    val items: List<TemplateModel>,
    val onSelect: SelectTemplateCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * indexOfFirst gives -1 when the saved id matches no item, so no card gets the app colour;
     * when nothing is saved, the id falls back to template_default.
     */
    var selectedIndex = items.indexOfFirst {
        it.templateId == ((sharedPrefUtils.preferences as SharedPreferences).getString(sharedPrefUtils.templateKey as String, "template_default") ?: "template_default")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_template_card, parent, false)
        return TemplateViewHolder(this, view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateHolder = holder as TemplateViewHolder
        val template = items[position]
        val isSelected = position == selectedIndex

        val adapter = templateHolder.adapter
        val context: Context = adapter.activity

        Glide.with(context)
            .load(template.drawableRes)
            .into(templateHolder.thumbnail)

        val card = templateHolder.cardView
        // Every card gets the same 4-pixel stroke, so only the stroke colour marks the selected
        // card.
        card.strokeWidth = 4
        card.strokeColor = context.getColor(
            if (isSelected) R.color.app_color
            else R.color.white
        )

        // The adapter and holder are handed over so the listener can reach the activity, the
        // preferences and the selection state.
        card.setOnClickListener(
            ActionClickListener(
                adapter,
                templateHolder,
                template,
                7
            )
        )
    }
}
