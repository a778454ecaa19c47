/*
 * Base class for ad rows that keep a separate ad for each list position. Subclasses supply
 * storing, binding, hiding and loading. A failed bind is handled here by hiding the row.
 */
package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The ad row of a gallery list that keeps one ad per list position: storeNativeAd records the ad
 * of a position, bindNativeAd shows one, hideAdLayout hides the row.
 */
abstract class GalleryAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These three flags are never set by this class itself. Subclasses or callers manage them.
     */
    var adBound = false
    var lastResult = false
    var falseReceived = false

    abstract fun storeNativeAd(position: Int, nativeAd: NativeAd)

    abstract fun bindNativeAd(nativeAd: NativeAd?)

    abstract fun hideAdLayout()

    /**
     * Unlike the loadAd of the holders in AdRows, this one takes the list position.
     */
    abstract fun loadAd(position: Int)

    /** The ad could not be bound, so the ad row is hidden. */
    fun onFalseResult() = hideAdLayout()
}
