/*
 * Runs one of several reactions to a callback argument, picked by the integer kind fixed at
 * construction and applied to the stored target. Most kinds take a Boolean result: when it is
 * false, they hide an ad view in a screen, or they record the result on an ad view holder. Kind 1
 * registers a listener on a task under that task's lock. Kind 14 adds ad revenue to stored
 * preference values and reports it once enough impressions are counted. Kind 16 unlocks a mutex.
 * The target and argument are cast to the types each kind expects, so a kind paired with the wrong
 * types throws.
 */
package railways

import android.app.Activity
import android.os.Bundle
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import app.gallery.AdViewHolder
import app.gallery.GalleryAdViewHolder
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.PlacesAdViewHolder
import app.ads.core.AdConfig
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import listener.TaskListener
import ads.revenue.AdRevenueTracker
import task.Task
import taskimpl.TaskImpl

/**
 * Single callback that runs one of several behaviours, selected by [kind], against [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Binds the mutex with kind 16, so invoking this object releases that mutex; owner is accepted
     * but not stored.
     */
    constructor(mutex: kotlinx.coroutines.sync.Mutex, owner: Any?) : this(mutex as Any?, 16)

    /**
     * The casts below depend on kind, so a wrong target or argument type throws ClassCastException
     * instead of being ignored. Any kind outside 0 to 16 falls through to the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as RailwaysActivity
                // Only a false result hides the layout; a true result leaves the screen unchanged.
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            1 -> {
                val listener = target as TaskListener
                val task = (p1 as Task) as TaskImpl
                // The listener is added while holding the task's own lock, so concurrent additions
                // to the listeners list are serialized with any other block that holds the same
                // lock.
                synchronized(task.lock) {
                    task.listeners.add(listener)
                }
            }
            2 -> {
                val activity = target as BridgesActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            3 -> {
                val activity = target as DravarioActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            4 -> {
                // The holder kinds store every result in lastResult, but set falseReceived and
                // call onFalseResult only on false. Nothing here clears falseReceived, so a later
                // true result does not reset it.
                val holder = target as AdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            5 -> {
                // Same handling as kind 4, applied to a gallery holder; kinds 6 to 9 repeat it for
                // their own holder types.
                val holder = target as GalleryAdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            6 -> {
                val holder = target as InlineAdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            7 -> {
                val holder = target as MainAdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            8 -> {
                val holder = target as MountainsAdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            9 -> {
                val holder = target as PlacesAdViewHolder
                val result = p1 as Boolean
                holder.lastResult = result
                if (!result) {
                    holder.falseReceived = true
                    holder.onFalseResult()
                }
            }
            10 -> {
                val activity = target as HistoricalActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            11 -> {
                val activity = target as PellaRoActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            12 -> {
                val activity = target as MosqueActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            13 -> {
                val activity = target as MuseumsActivity
                if (!(p1 as Boolean)) {
                    // Unlike the other screen kinds, a false result here calls hideNativeAd rather
                    // than hideAdLayout.
                    activity.hideNativeAd()
                }
            }
            14 -> {
                val activity = target as Activity
                // The argument must be a Double; any other value, including null, throws on this
                // cast.
                val revenue = p1 as Double
                // Only finite, positive ad revenue is accumulated
                if (revenue.isFinite() && revenue > 0.0) {
                    // Holding the tracker's shared lock keeps the read, add and write of the
                    // cached total and the impression count from interleaving between concurrent
                    // revenue callbacks.
                    synchronized(AdRevenueTracker.lock) {
                        try {
                            // For example, a cached total of 0.40 plus revenue of 0.05 gives 0.45.
                            // The total is saved as a Float, so its precision is narrowed on every
                            // round trip.
                            val total = AdRevenueTracker.getCachedValue(
                                activity,
                                "taiChiRevenueCacheTwoPreferenceKey"
                            ) + revenue
                            // The incremented count is kept in a local and persisted in one of the
                            // two branches below.
                            val count = AdRevenueTracker.getImpressionCount(activity) + 1
                            AdRevenueTracker.saveCachedValue(
                                activity,
                                "taiChiRevenueCacheTwoPreferenceKey",
                                total.toFloat()
                            )
                            // Five threshold trackers each receive the same single revenue value,
                            // each with its own preference key, event name and ratio taken from
                            // AdConfig.
                            AdRevenueTracker.trackRevenueThreshold(
                                activity, revenue, "taiChiRevenueCacheOnePreferenceKey",
                                "taichi_one", AdConfig.interstitialRatio
                            )
                            AdRevenueTracker.trackRevenueThreshold(
                                activity, revenue, "taiChiRevenueThresholdOnePreferenceKey",
                                "total_ads_revenue_new_01", AdConfig.bannerRatio
                            )
                            AdRevenueTracker.trackRevenueThreshold(
                                activity, revenue, "taiChiRevenueThresholdTwoPreferenceKey",
                                "total_ads_revenue_new_02", AdConfig.rewardedRatio
                            )
                            AdRevenueTracker.trackRevenueThreshold(
                                activity, revenue, "taiChiRevenueThresholdThreePreferenceKey",
                                "total_ads_revenue_new_03", AdConfig.nativeRatio
                            )
                            AdRevenueTracker.trackRevenueThreshold(
                                activity, revenue, "taiChiRevenueThresholdFourPreferenceKey",
                                "total_ads_revenue_new_04", AdConfig.appOpenRatio
                            )
                            // Once enough impressions are counted, report the total and reset the cache
                            if (count >= AdConfig.adCountThreshold) {
                                // With adCountThreshold 10 and nine stored impressions, count
                                // becomes 10, so the total is logged under "taichi_two" and both
                                // the count and the cached total reset to zero. With eight stored
                                // impressions, count 9 is saved and nothing is logged.
                                val bundle = Bundle()
                                bundle.putDouble("value", total)
                                bundle.putString("currency", "USD")
                                AdRevenueTracker.logEvent("taichi_two", activity, bundle)
                                AdRevenueTracker.saveImpressionCount(activity, 0)
                                AdRevenueTracker.saveCachedValue(
                                    activity,
                                    "taiChiRevenueCacheTwoPreferenceKey",
                                    0.0f
                                )
                            } else {
                                AdRevenueTracker.saveImpressionCount(activity, count)
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so coroutine cancellation still propagates.
                            // Any other Throwable is only logged, and values saved before the
                            // failure stay saved.
                            throw e
                        } catch (e: Throwable) {
                            logMessage(e.localizedMessage)
                        }
                    }
                }
            }
            15 -> {
                val activity = target as NationalParksActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
            16 -> {
                val cause = p1 as Throwable
                val mutex = target as kotlinx.coroutines.sync.Mutex
                // The mutex is released whatever throwable is passed, but p1 must still be a
                // non-null Throwable or the cast above throws.
                mutex.unlock(null)
            }
            else -> {
                // Any kind not matched above, including negative values and values above 16, is
                // treated as the temples screen.
                val activity = target as TemplesActivity
                if (!(p1 as Boolean)) {
                    activity.hideAdLayout()
                }
            }
        }
        // Every kind returns Unit, so callers get no result back.
        return Unit
    }
}
