/*
 * Shows the feedback screenshots in a RecyclerView and keeps an add tile at the end of the list.
 * The last entry of items is always drawn as a plus tile, whatever Uri it holds, and every earlier
 * entry is loaded with Glide and can be removed. Clicks go to ClickDispatcher for the add tile and
 * to ItemClickListener for remove buttons.
 */
package app.ads.core

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity

import app.callbacks2.ClickDispatcher
import app.language.ItemClickListener

class ScreenshotAdapter(
    val items: ArrayList<Uri>,
    context: FeedbackActivity,
    val listener: FeedbackActivity
) : RecyclerView.Adapter<ScreenshotViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenshotViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.first_item_ss, parent, false)
        return ScreenshotViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScreenshotViewHolder, position: Int) {
        // Views are recycled, so a screenshot row first resets the padding, click listener and
        // scale type that the add-tile branch may have set on this view.
        if (position != items.size - 1) {
            holder.removeButton.visibility = View.VISIBLE
            holder.screenshotView.setPadding(0, 0, 0, 0)
            holder.screenshotView.setOnClickListener(null)
            holder.screenshotView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(holder.itemView).load(items[position])
                .into(holder.screenshotView)
        }
        // The add tile, last in the list, shows the plus icon and hides the remove button. A click
        // on it goes through ClickDispatcher with code 21.
        if (position == items.size - 1) {
            holder.removeButton.visibility = View.INVISIBLE
            holder.screenshotView.setImageResource(R.drawable.plus)
            holder.screenshotView.setPadding(0, 10, 0, 0)
            holder.screenshotView.setOnClickListener(ClickDispatcher(this, 21))
        }
        // Every row gets a remove listener, including the add tile, where the button is invisible.
        // The listener holds the position given at bind time.
        holder.removeButton.setOnClickListener(ItemClickListener(position, 1, this))

    }
}
