/*
 * A click action for NewPremiumActivity. Variant 0 runs the close handling, and any other variant
 * starts the weekly subscription. A true trialSwitchState subscribes with the weekly-trial offer
 * through billingHelper, doing nothing when billingHelper is null, while false or null falls
 * through to subscribeWeekly.
 */
package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import app.ads.core.PremiumBilling.billingHelper
import app.ads.core.PremiumBilling.subscribeWeekly

class PremiumGateAction(
    val activity: NewPremiumActivity,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                NewPremiumActivity.DEFAULT_STATE
                activity.handleCloseClick()
            }

            else -> {
                when(activity.trialSwitchState.value ) {
                    true -> billingHelper
                        ?.subscribe(activity, "weekly-sub", "weekly-trial")

                    else -> subscribeWeekly(activity)
                }
            }
        }
    }
}
