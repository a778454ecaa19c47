/*
 * Lets one callback class serve three ad row types, switching on kind to pick which holder to cast
 * to.
 */
package railways

import app.gallery.InlineAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.PlacesAdViewHolder

/**
 * Hears whether populateNativeAd bound the native ad of a list row ([holder]): kinds 4, 5 and 6
 * (the mountains, places and inline ad rows) hide the row's ad when it could not be bound.
 */
class AdViewEventHandler(private val holder: Any, private val kind: Int) : (Boolean) -> Any? {
    override fun invoke(bound: Boolean): Any? {
        // A successful bind changes nothing, and neither does any kind other than 4, 5 or 6.
        if (!bound) {
            when (kind) {
                4 -> (holder as MountainsAdViewHolder).hideAd()
                5 -> (holder as PlacesAdViewHolder).hideAd()
                6 -> (holder as InlineAdViewHolder).hideAd()
            }
        }
        // Always Unit; the result carries nothing.
        return Unit
    }
}
