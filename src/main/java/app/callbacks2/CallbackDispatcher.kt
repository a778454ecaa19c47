/*
 * Routes a three-argument callback to one action chosen by an integer type code fixed at
 * construction, with item holding the target that action needs. Codes 0 and 1 cast item to a
 * screen and show an ad before a follow-up chosen from the first argument. Code 2 forwards the
 * first argument to a stored handler, code 3 unlocks a Mutex, and any other code releases a
 * Semaphore. Nothing is mutated between calls, so one instance can be invoked repeatedly. A wrong
 * item or argument type fails at a cast inside invoke.
 */
package app.callbacks2

import app.ads.core.showAdAndRun
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * Because item is typed Any?, no type is checked at construction; each branch casts it when invoke
 * runs.
 */
class CallbackDispatcher(private val item: Any?, private val type: Int) :
        Function3<Any?, Any?, Any?, Unit> {
    /**
     * The second argument is not stored, so an instance built this way always takes the
     * Mutex-unlocking branch, code 3.
     */
    constructor(target: Mutex, source: Any?)
            : this(target as Any?, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                val activity = item as LiveCamActivity
                // Only the first argument is used. The bare casts on p2 and p3 still throw if a
                // caller passes another type or null, since Int and String are not nullable here.
                val i = p1 as Int
                p2 as String
                p3 as Int
                activity.showAdAndRun(
                    "live_camera",
                    WordClickListener(i, activity)
                )
            }

            1 -> {
                val activity = item as StreetViewActivity
                val i = p1 as Int
                p2 as String
                p3 as Int

                // List positions 0 to 7 map to StreetViewCallback codes 6, 7, 8, 9, 10, 1, 2 and
                // 3. For example, i = 5 logs the mosques event and passes code 1. Any other index
                // matches no branch, so nothing is logged and no ad is shown.
                when (i) {
                    0 -> {
                        activity.logCustomEvent("street_view_historical_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 6)
                        )
                    }

                    1 -> {
                        activity.logCustomEvent("street_view_bridges_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 7)
                        )
                    }

                    2 -> {
                        activity.logCustomEvent("street_view_dravario_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 8)
                        )
                    }

                    3 -> {
                        activity.logCustomEvent("street_view_iconic_building_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 9)
                        )
                    }

                    4 -> {
                        activity.logCustomEvent("street_view_national_parks_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 10)
                        )
                    }

                    5 -> {
                        activity.logCustomEvent("street_view_mosques_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 1)
                        )
                    }

                    6 -> {
                        activity.logCustomEvent("street_view_temples_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 2)
                        )
                    }

                    7 -> {
                        activity.logCustomEvent("street_view_museums_click")

                        activity.showAdAndRun(
                            "street_view",
                            StreetViewCallback(activity, 3)
                        )
                    }
                }
            }

            2 -> {
                // The cast to a function type is unchecked, so a mismatched lambda is only
                // detected when it is called.
                val handler = item as (Throwable?) -> Unit
                // p2 is ignored in this branch, and a null cause is passed through unchanged.
                val cause = p1 as Throwable?
                p3 as CoroutineContext?
                handler.invoke(cause)
            }

            3 -> {
                val target = item as Mutex
                // The arguments are only type-checked. unlock passes a null owner, and it throws
                // IllegalStateException if the mutex is not locked.
                p1 as Throwable?
                p2 as Unit?
                p3 as CoroutineContext?
                target.unlock(null)
            }

            else -> {
                // Every type other than 0 to 3 treats item as a Semaphore.
                val target = item as Semaphore
                // Each invoke releases one permit, so it must pair with one earlier acquire.
                // Releasing more permits than were acquired throws IllegalStateException.
                p1 as Throwable?
                p2 as Unit?
                p3 as CoroutineContext?
                target.release()
            }
        }
    }
}
