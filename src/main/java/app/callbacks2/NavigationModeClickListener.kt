/*
 * Handles taps on four travel-mode cards in the navigation screen. Each branch logs an analytics
 * event, stores a mode string in the activity's travelMode, then styles the tapped card as
 * selected and the other three as unselected. This keeps exactly one card highlighted after any
 * tap, whatever state the cards were in before. The index fixed at construction decides which card
 * an instance belongs to.
 */
package app.callbacks2

import android.view.View
import app.ads.core.logAnalyticsEvent
import app.databinding.NavigationBinding
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity

/**
 * One instance per card, all sharing the same activity and binding; index 0 is driving, 1 walking,
 * 2 cycling, and any other value transit.
 */
class NavigationModeClickListener(
    val activity: NavigationActivity,
    val binding: NavigationBinding,
    val index: Int
) : View.OnClickListener {

    /**
     * The log, travelMode and styling steps are independent, so their order within a branch does
     * not change the result.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Event names are fixed strings per branch.
                activity.logAnalyticsEvent("driving_click")
                // travelMode holds a plain string that the activity reads later.
                activity.travelMode = "driving"
                // The selected card gets the card, layout, icon and text of its own mode.
                activity.applySelectedMode(
                    binding.cardDriving,
                    binding.constraintDriving,
                    binding.iconDriving,
                    binding.textDriving
                )
                // The other three modes are each styled unselected, including one that was already
                // unselected, so no stale highlight can remain.
                activity.applyUnselectedMode(
                    binding.cardWalking,
                    binding.constraintWalking,
                    binding.iconWalking,
                    binding.textWalking
                )
                activity.applyUnselectedMode(
                    binding.cardCycling,
                    binding.constraintCycling,
                    binding.iconCycling,
                    binding.textCycling
                )
                activity.applyUnselectedMode(
                    binding.cardTransit,
                    binding.constraintTransit,
                    binding.iconTransit,
                    binding.textTransit
                )
            }

            1 -> {
                activity.logAnalyticsEvent("walking_click")

                activity.travelMode = "walking"
                activity.applySelectedMode(
                    binding.cardWalking,
                    binding.constraintWalking,
                    binding.iconWalking,
                    binding.textWalking
                )
                activity.applyUnselectedMode(
                    binding.cardDriving,
                    binding.constraintDriving,
                    binding.iconDriving,
                    binding.textDriving
                )
                activity.applyUnselectedMode(
                    binding.cardCycling,
                    binding.constraintCycling,
                    binding.iconCycling,
                    binding.textCycling
                )
                activity.applyUnselectedMode(
                    binding.cardTransit,
                    binding.constraintTransit,
                    binding.iconTransit,
                    binding.textTransit
                )
            }

            2 -> {
                activity.logAnalyticsEvent("cycling_click")
                // The stored mode is "bicycling", while the event name says "cycling".
                activity.travelMode = "bicycling"
                activity.applySelectedMode(
                    binding.cardCycling,
                    binding.constraintCycling,
                    binding.iconCycling,
                    binding.textCycling
                )
                activity.applyUnselectedMode(
                    binding.cardDriving,
                    binding.constraintDriving,
                    binding.iconDriving,
                    binding.textDriving
                )
                activity.applyUnselectedMode(
                    binding.cardWalking,
                    binding.constraintWalking,
                    binding.iconWalking,
                    binding.textWalking
                )
                activity.applyUnselectedMode(
                    binding.cardTransit,
                    binding.constraintTransit,
                    binding.iconTransit,
                    binding.textTransit
                )
            }

            else -> {
                // Every index other than 0, 1 or 2 lands here, including negative ones.
                activity.logAnalyticsEvent("transit_click")

                activity.travelMode = "transit"
                activity.applySelectedMode(
                    binding.cardTransit,
                    binding.constraintTransit,
                    binding.iconTransit,
                    binding.textTransit
                )
                activity.applyUnselectedMode(
                    binding.cardDriving,
                    binding.constraintDriving,
                    binding.iconDriving,
                    binding.textDriving
                )
                activity.applyUnselectedMode(
                    binding.cardWalking,
                    binding.constraintWalking,
                    binding.iconWalking,
                    binding.textWalking
                )
                activity.applyUnselectedMode(
                    binding.cardCycling,
                    binding.constraintCycling,
                    binding.iconCycling,
                    binding.textCycling
                )
            }
        }
    }
}
