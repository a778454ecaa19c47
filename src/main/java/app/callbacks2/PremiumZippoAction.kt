/*
 * Handles the weekly premium screen's buttons by mode: 0 and 1 log which close button was tapped
 * and then close, and any other mode logs the purchase tap and starts a weekly subscription.
 */
package app.callbacks2

import app.ads.core.PremiumBilling
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity

class PremiumZippoAction(private val activity: PremiumZippoActivity, private val mode: Int) :
    Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                activity.logCustomEvent("week_zippo_close_left")
                activity.handleCloseClick()
            }

            1 -> {
                activity.logCustomEvent("week_zippo_close_right")

                activity.handleCloseClick()
            }

            else -> {
                activity.logCustomEvent("week_zippo_purchase_btn")

                // pendingAction records which path ran. It is true when the weekly-trial offer is
                // requested through billingHelper, a call that is skipped if billingHelper is
                // null. It is false for the plain weekly subscription.
                if (activity.isWeeklyTrialAvailable()) {
                    activity.pendingAction = true
                    PremiumBilling.billingHelper?.subscribe(
                        activity,
                        "weekly-sub",
                        "weekly-trial"
                    )
                } else {
                    activity.pendingAction = false
                    PremiumBilling.subscribeWeekly(activity)
                }
            }
        }
    }

}
