/*
 * Receives results for the navigation screen through one Any? argument whose type depends on mode.
 * Modes 0 and 1 expect recognized text and write it into the destination or source field. Other
 * modes expect a Boolean premium flag.
 */
package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.NavigationActivity

class NavigationResultHandler(
    private val activity: NavigationActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(text: Any?) {
        when (mode) {
            0 -> {
                val result = text as String
                NavigationActivity.hideKeyboard(activity)

                activity.binding.editDestination.setText(result)
            }

            1 -> {
                val result = text as String
                NavigationActivity.hideKeyboard(activity)

                activity.binding.editSource.setText(result)
            }

            else -> {
                val isPremium = text as Boolean
                activity.isBannerShown = isPremium
                // A false flag marks the native ad as shown and hides the ad area.
                if (!isPremium) {
                    activity.isNativeAdShown = true
                    activity.hideAdLayout()
                }
            }

        }
    }

}
