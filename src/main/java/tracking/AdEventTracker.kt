/*
 * Turns each ad funnel step into one analytics event, named by the placement followed by a fixed
 * suffix. The alias methods and the Context extensions all lead to trackLoad, trackFailure or the
 * shown event. Changing a suffix in one place therefore changes the event for every caller.
 */
package tracking

import android.content.Context
import analytics.logEvent

/**
 * The ad funnel of each placement: a request, then a load or a failure, then a show. Each step is
 * logged as an analytics event named after the placement, e.g. "rect_banner_ad_loaded".
 */
object AdEventTracker {
    fun trackAdRequest(context: Context, placement: String) = context.logEvent("${placement}_ad_requested")

    fun trackLoad(context: Context, placement: String) = context.logEvent("${placement}_ad_loaded")

    fun trackFailure(context: Context, placement: String) = context.logEvent("${placement}_ad_failed")

    fun trackAdLoaded(context: Context, placement: String) = trackLoad(context, placement)

    fun trackAdFailed(context: Context, placement: String) = trackFailure(context, placement)

    fun trackAdShown(context: Context, placement: String) = context.logEvent("${placement}_ad_shown")

    /**
     * trackEvent logs the shown step and adds no event of its own.
     */
    fun trackEvent(context: Context, placement: String) = trackAdShown(context, placement)
}

fun Context.trackAdLoaded(placement: String) = AdEventTracker.trackLoad(this, placement)

fun Context.trackAdFailure(placement: String) = AdEventTracker.trackFailure(this, placement)
