/*
 * Runs one of four LiveAddressActivity actions, chosen by the kind fixed at construction. Kind 0
 * copies and kind 1 shares a map query link built from the latitude and longitude text views. Kind
 * 2 hands back to the activity's super back handling, and any other kind logs an event and
 * finishes the activity. Each instance is a no-argument function, so one class serves several
 * callbacks.
 */
package app.callbacks2

import android.widget.TextView

import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity

import app.ads.core.copyToClipboard
import app.ads.core.shareText

class LiveAddressClickAction(val activity: LiveAddressActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                activity.logSimpleEvent("live_address_activity_btn_copy_address")
                // Coordinates are read when the action runs, so the link matches what the views
                // show then; "12.5" and "-7.1" give a link that starts with a newline and ends in
                // loc:12.5,-7.1.
                val charSequence = (activity.binding.latitudeText as TextView).text
                val charSequence2 = (activity.binding.longitudeText as TextView).text
                activity.copyToClipboard("\nhttp://maps.google.com/maps?q=loc:${charSequence},${charSequence2}")
                return Unit
            }
            1 -> {
                activity.logSimpleEvent("live_address_activity_btn_share_address")
                val charSequence = (activity.binding.latitudeText as TextView).text
                val charSequence2 = (activity.binding.longitudeText as TextView).text
                activity.shareText("\nhttp://maps.google.com/maps?q=loc:${charSequence},${charSequence2}")
                return Unit
            }
            2 -> {
                // Only this branch returns its delegate's result; the others return Unit.
                return LiveAddressActivity.onBackPressedSuper(activity)
            }
            else -> {
                activity.logSimpleEvent("live_address_activity_on_back")
                activity.finish()
                return Unit
            }
        }
    }
}
