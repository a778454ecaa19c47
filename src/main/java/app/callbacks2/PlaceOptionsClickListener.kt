/*
 * Handles the three options on a saved place's bottom sheet: copying a map link built from its
 * coordinates, sharing that link, or deleting the place. Every option clears the shared dismissed
 * flag before closing the sheet.
 */
package app.callbacks2

import android.view.View
import app.ads.core.copyToClipboard
import app.ads.core.logAnalyticsEvent
import app.ads.core.shareText
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet

/**
 * dismissedFlag is a shared reference, so the code that created the sheet sees the false written
 * here once the sheet closes.
 */
class PlaceOptionsClickListener(val dismissedFlag: Ref.BooleanRef, val activity: PinLocationActivity, val location: PinLocation, val dialog: ActionSheet, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dismissedFlag.element = false
                activity.logAnalyticsEvent("copy_click")
                // For lat 12.5 and lng 3.0, the text is a newline followed by the maps link ending
                // in q=loc:12.5,3.0.
                activity.copyToClipboard("\n" + "http://maps.google.com/maps?q=loc:" + location.lat + "," + location.lng)
                dialog.dismiss()
            }

            1 -> {
                dismissedFlag.element = false
                activity.logAnalyticsEvent("share_place_click")
                activity.shareText("\n" + "http://maps.google.com/maps?q=loc:" + location.lat + "," + location.lng)
                dialog.dismiss()
            }

            else -> {
                dismissedFlag.element = false
                activity.logAnalyticsEvent("delete_place")
                activity.placeViewModel?.deleteSavedPinLocation(location)
                dialog.dismiss()
                // The adapter is refreshed right after the delete is requested from the view
                // model.
                activity.pinAdapter?.notifyDataSetChanged()
            }
        }
    }
}
