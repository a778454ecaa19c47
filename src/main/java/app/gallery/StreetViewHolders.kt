/*
 * Holders and the click listener for StreetAdapter's tiles. The listener captures a tile's
 * position, title and image at creation and hands them to the adapter's onItemClick.
 */
package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.bridge.AdItemBinding
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.setGone
import app.binding.CompositeBinding
import com.google.android.gms.ads.nativead.NativeAd
import ads.AdMediaType
import ads.NativeAdCallbacks
import ads.NativeAdManager

/** A street sight tile of StreetAdapter (street_item). */
class MainPlaceholderViewHolder(val adapter: StreetAdapter, val binding: CompositeBinding) :
    RecyclerView.ViewHolder(binding.root)

/** Opens the street sight at [position] of the list, named [title] with picture [image]. */
class StreetItemClickListener(
    val adapter: StreetAdapter,
    val position: Int,
    val title: String,
    val image: Int,
) : View.OnClickListener {
    /**
     * Reports the position captured when the listener was made, not the holder's current adapter
     * position.
     */
    override fun onClick(view: View) {
        adapter.onItemClick(position, title, image)
    }
}
