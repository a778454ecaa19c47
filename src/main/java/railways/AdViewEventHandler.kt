package railways

import app.gallery.InlineAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.PlacesAdViewHolder

/**
 * The close button of a native ad shown in a list row; kind 6: a pressed close hides the row's ad
 * ([holder] an inline, mountains or places ad row).
 */
class AdViewEventHandler(private val holder: Any, private val kind: Int) : (Boolean) -> Any? {
    override fun invoke(closed: Boolean): Any? {
        if (kind == 6 && closed) {
            when (holder) {
                is InlineAdViewHolder -> holder.hideAd()
                is MountainsAdViewHolder -> holder.hideAd()
                is PlacesAdViewHolder -> holder.hideAd()
            }
        }
        return Unit
    }
}
