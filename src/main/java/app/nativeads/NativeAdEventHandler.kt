/*
 * Records the result of a native ad bind on the row's holder and, when the bind fails, flags the
 * holder and lets it hide itself.
 */
package app.nativeads

import app.gallery.AdViewHolder

/**
 * Hears whether populateNativeAd bound the ad of an ad row. kind 9, the only one the app builds,
 * is PlacesAdapter's AdViewHolder: the latest result is kept, and a failure is remembered and hides
 * the row.
 */
class NativeAdEventHandler(private val target: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(bound: Boolean) {
        // kind is not read here, so target must be an AdViewHolder or the cast throws.
        val holder = target as AdViewHolder
        holder.lastResult = bound
        if (!bound) {
            // Nothing here clears this flag, so a later true result changes only lastResult.
            holder.falseReceived = true
            holder.onFalseResult()
        }
    }
}
