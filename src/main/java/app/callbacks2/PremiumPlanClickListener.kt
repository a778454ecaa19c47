/*
 * Drives the plan picker on the premium screen. The same listener class either selects one of
 * three plans or starts a purchase, depending on the option it was built with. A plan click logs
 * an event, stores a plan name in the activity's planType, gives the chosen card the selected
 * drawable and a larger size, resets the other two cards, and refreshes the expiry text. Any other
 * option reads planType back and passes a product id to PremiumBilling.billingHelper. A plan click
 * therefore has to run before the purchase click for the intended plan to be bought.
 */
package app.callbacks2

import android.content.res.Resources
import android.util.Log
import android.view.View
import app.ads.core.PremiumBilling
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity

/**
 * Keeps no state of its own; every effect lands on the PremiumActivity's binding, planType and
 * methods, and option is fixed when the listener is built.
 */
class PremiumPlanClickListener(val activity: PremiumActivity, val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values 0, 1 and 2 select a plan; any other value, for example 3, falls to the purchase
        // branch.
        when (option) {
            0 -> {
                /** one time*/
                activity.binding.tvPlanInfo.text =
                    activity.resources.getString(R.string.one_time_payment)
                activity.logCustomEvent("premium_lifetime_click")
                // This string is compared exactly in the purchase branch below, so both spellings
                // must match.
                activity.planType = "LifeTime"

                // Drawables resolve against a fresh theme created from the system Resources, not
                // the activity's theme, so any theme attributes in them follow the system theme.
                activity.binding.viewLifeTime.background = activity.resources.getDrawable(
                    R.drawable.selected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewMonthly.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewYearly.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )
                // The params object is changed in place and then assigned back, because assigning
                // layoutParams is what makes the view request a new layout. Without that step the
                // new size may not show until something else triggers a layout.
                val params = activity.binding.viewLifeTime.layoutParams

                // The selected card is 85sdp by 95sdp and each unselected card is 75sdp by 79sdp;
                // the same two sizes appear in every branch.
                params.width = activity.resources.getDimensionPixelSize(R.dimen._85sdp)
                params.height = activity.resources.getDimensionPixelSize(R.dimen._95sdp)
                activity.binding.viewLifeTime.layoutParams = params

                val params1 = activity.binding.viewMonthly.layoutParams
                params1.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params1.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewMonthly.layoutParams = params1

                val params2 = activity.binding.viewYearly.layoutParams
                params2.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params2.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewYearly.layoutParams = params2

                // Runs after planType has been set to "LifeTime".
                activity.updateExpiryText()
            }
            // Repeats the lifetime steps with the roles swapped. Only the order of the card
            // updates differs, so the end state is the same pattern.
            1 -> {
                /** monthly*/
                activity.logCustomEvent("premium_monthly_click")
                activity.binding.tvPlanInfo.text =
                    activity.resources.getString(R.string.auto_renew_cancel_anytime)

                // Stores the plan name that the purchase branch tests against.
                activity.planType = "Monthly"

                activity.binding.viewMonthly.background = activity.resources.getDrawable(
                    R.drawable.selected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewYearly.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewLifeTime.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )

                val params = activity.binding.viewMonthly.layoutParams
                params.width = activity.resources.getDimensionPixelSize(R.dimen._85sdp)
                params.height = activity.resources.getDimensionPixelSize(R.dimen._95sdp)
                activity.binding.viewMonthly.layoutParams = params

                val params2 = activity.binding.viewLifeTime.layoutParams
                params2.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params2.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewLifeTime.layoutParams = params2

                val params1 = activity.binding.viewYearly.layoutParams
                params1.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params1.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewYearly.layoutParams = params1

                activity.updateExpiryText()

            }
            2 -> {
                /** yearly*/
                activity.updateExpiryText()
                activity.binding.tvPlanInfo.text =
                    activity.resources.getString(R.string.auto_renew_cancel_anytime)
                activity.logCustomEvent("premium_yearly_click")
                activity.planType = "Yearly"
                activity.binding.viewYearly.background = activity.resources.getDrawable(
                    R.drawable.selected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewMonthly.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )
                activity.binding.viewLifeTime.background = activity.resources.getDrawable(
                    R.drawable.unselected_premium,
                    Resources.getSystem().newTheme(),
                )

                val params = activity.binding.viewYearly.layoutParams
                params.width = activity.resources.getDimensionPixelSize(R.dimen._85sdp)
                params.height = activity.resources.getDimensionPixelSize(R.dimen._95sdp)
                activity.binding.viewYearly.layoutParams = params

                val params1 = activity.binding.viewLifeTime.layoutParams
                params1.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params1.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewLifeTime.layoutParams = params1

                val params2 = activity.binding.viewMonthly.layoutParams
                params2.width = activity.resources.getDimensionPixelSize(R.dimen._75sdp)
                params2.height = activity.resources.getDimensionPixelSize(R.dimen._79sdp)
                activity.binding.viewMonthly.layoutParams = params2

                activity.updateExpiryText()
            }
            else -> {
                // Purchase path: the product is chosen only from the current planType value.
                val checkActivity = activity
                checkActivity.logCustomEvent("premium_go_to_premium_click")
                Log.d("premiumCheck", "${checkActivity.planType}")
                // "LifeTime" maps to the one-time in-app product; every other value goes to a
                // subscription.
                if (checkActivity.planType == "LifeTime") {
                    Log.d("premiumCheck", "A")
                    Log.i(
                        "Billing_Helper_tag",
                        "purchase: ${PremiumBilling.billingHelper?.allProductPrices}"
                    )
                    val helper = PremiumBilling.billingHelper
                    // If billingHelper is null, the safe call skips the purchase without any error
                    // or feedback.
                    helper?.buyInApp(
                        checkActivity,
                        "live_street_view_pro"
                    )
                } else {
                    val planType = checkActivity.planType
                    Log.d("Billing_Helper_tag", "subscribe: $planType")

                    // Any planType other than "Yearly" subscribes to the monthly plan, including a
                    // value that no plan click has ever set.
                    if (planType == "Yearly") {
                        val helper = PremiumBilling.billingHelper
                        helper?.subscribe(
                            checkActivity,
                            "yearly-sub"
                        )
                    } else {
                        val helper = PremiumBilling.billingHelper
                        helper?.subscribe(
                            checkActivity,
                            "monthly-sub"
                        )
                    }
                }
            }
        }
    }

}
