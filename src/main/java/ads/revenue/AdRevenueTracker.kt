/*
 * Turns each paid ad event into USD and keeps running totals per key. Paid listeners are attached
 * through MultiTaskDispatcher. reportRevenue converts an amount and hands it to CallbackDispatcher
 * kind 14. trackRevenueThreshold adds to a stored total and logs an event once that total reaches
 * its threshold. Totals and the impression count live in one private preferences file.
 */
package ads.revenue

import android.app.Activity
import android.content.Context
import android.os.Bundle
import analytics.logEvent
import app.ads.bridge.MultiTaskDispatcher
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import railways.CallbackDispatcher

/**
 * Adds up the revenue of each paid ad impression in USD and logs an event each time a running
 * total passes its threshold. Totals and the impression count are kept in preferences.
 */
object AdRevenueTracker {
    val lock = Any()

    private const val PREFS = "ad_revenue_prefs"
    private const val IMPRESSION_COUNT_KEY = "taiChiImpressionCountPreferenceKey"

    /** Paid events of a banner go to MultiTaskDispatcher kind 15. */
    fun attachAdListener(adView: AdView, activity: Activity) {
        adView.setOnPaidEventListener(MultiTaskDispatcher(15, adView, activity))
    }

    /** Paid events of a native ad go to MultiTaskDispatcher kind 16. */
    fun attachNativeListener(nativeAd: NativeAd, activity: Activity) {
        nativeAd.setOnPaidEventListener(MultiTaskDispatcher(16, nativeAd, activity))
    }

    /**
     * Converts the amount to USD and hands it to the accumulating callback. An amount in a
     * currency without a known rate is dropped.
     */
    fun reportRevenue(activity: Activity?, value: Double, currencyCode: String) {
        // Without an activity, the amount is dropped before conversion.
        if (activity == null) return
        val usd = CurrencyConverter.toUsd(value, currencyCode) ?: return
        CallbackDispatcher(target = activity, kind = 14).invoke(usd)
    }

    /**
     * Every read and write goes to the same private preferences file, so totals outlive the
     * process.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * A key never written reads as 0. Totals are stored as Float, so they come back at single
     * precision.
     */
    fun getCachedValue(context: Context, key: String): Double = prefs(context).getFloat(key, 0f).toDouble()

    fun saveCachedValue(context: Context, key: String, value: Float) {
        prefs(context).edit().putFloat(key, value).apply()
    }

    fun getImpressionCount(context: Context): Int = prefs(context).getInt(IMPRESSION_COUNT_KEY, 0)

    fun saveImpressionCount(context: Context, count: Int) {
        prefs(context).edit().putInt(IMPRESSION_COUNT_KEY, count).apply()
    }

    /**
     * Adds revenue to the total under key; once the total reaches threshold, logs eventName with
     * the total in USD and starts the total again from zero. A threshold of 0 or less turns it off.
     */
    fun trackRevenueThreshold(context: Context, revenue: Double, key: String, eventName: String, threshold: Double) {
        if (threshold <= 0.0) return
        // Example with threshold 0.01 and a stored 0.007: revenue 0.004 makes 0.011, which logs
        // value 0.011 and stores 0. Revenue 0.002 instead makes 0.009, which is stored.
        val total = getCachedValue(context, key) + revenue
        if (total >= threshold) {
            val bundle = Bundle()
            bundle.putDouble("value", total)
            bundle.putString("currency", "USD")
            logEvent(eventName, context, bundle)
            // The whole total goes into the event, so any overshoot is reported rather than
            // carried over.
            saveCachedValue(context, key, 0f)
        } else {
            saveCachedValue(context, key, total.toFloat())
        }
    }

    fun logEvent(eventName: String, context: Context, bundle: Bundle) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
        } catch (e: Exception) {
            // If Firebase throws, the event is still logged by name through the extension, but
            // without its value and currency.
            context.logEvent(eventName)
        }
    }
}
