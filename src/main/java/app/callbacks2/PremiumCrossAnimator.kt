/*
 * Runs the premium screen's timed entrance effects as a suspending call. Index 0 shakes the
 * shimmer layout after one second. Any other index reads CameraHelper.currentMode to choose which
 * close cross appears, how long to wait first, and what isPremium becomes.
 */
package app.callbacks2

import android.view.View
import android.view.animation.AnimationUtils
import app.helpers.CameraHelper
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import kotlinx.coroutines.delay

class PremiumCrossAnimator(
    private val activity: PremiumActivity,
    private val index: Int,
) {
    /**
     * Views are changed after each delay, so the caller must run this on the main thread's
     * dispatcher. If the coroutine is cancelled during a delay, no view is changed.
     */
    suspend fun animateCross() {
        when (index) {
            0 -> {
                delay(1000)
                val slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)
                activity.binding.shimmerLayout.startAnimation(slideAnimation)
            }

            else -> {
                // Modes 0 and 1 act at once. Mode 2, mode 3 and every other value wait three
                // seconds first, so isPremium keeps its earlier value during that wait.
                when (CameraHelper.currentMode) {
                    0 -> {
                        // Mode 0 is the only case that sets isPremium to false, and it leaves both
                        // crosses hidden.
                        activity.isPremium=false
                        with(activity.binding.crossLeft){
                            visibility = View.INVISIBLE
                        }
                        with(activity.binding.crossRight){
                            visibility = View.INVISIBLE
                        }
                    }
                    1 -> {
                        activity.isPremium=true
                        with(activity.binding.crossLeft){
                            visibility = View.INVISIBLE
                        }
                        with(activity.binding.crossRight){
                            visibility = View.VISIBLE
                        }
                    }

                    2 -> {
                        delay(3000)
                        activity.isPremium=true
                        with(activity.binding.crossLeft){
                            visibility = View.INVISIBLE
                        }
                        with(activity.binding.crossRight){
                            visibility = View.VISIBLE
                        }
                    }

                    // Mode 3 and the fallback show the left cross instead of the right one. For
                    // example, mode 7 behaves exactly like mode 3.
                    3 -> {
                        delay(3000)
                        activity.isPremium=true
                        with(activity.binding.crossLeft){
                            visibility = View.VISIBLE
                        }
                        with(activity.binding.crossRight){
                            visibility = View.INVISIBLE
                        }
                    }

                    else -> {
                        delay(3000)
                        activity.isPremium=true
                        with(activity.binding.crossLeft){
                            visibility = View.VISIBLE
                        }
                        with(activity.binding.crossRight){
                            visibility = View.INVISIBLE
                        }
                    }
                }

            }
        }
    }
}
