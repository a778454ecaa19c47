/*
 * Shared helpers kept in one singleton: locale-aware date formatting, turning a compass bearing
 * into degrees plus a direction label, checking for a Wi-Fi, cellular or Ethernet network,
 * click-listener wrappers, and a Firebase Remote Config fetch. getDirectionName works only after
 * directionNames has been assigned, and it indexes that array by the position of the nearest entry
 * in bearingAnchors. fetchRemoteConfig passes the fetch result, together with this object, to
 * RemoteConfigFetchHandler.
 */
package app.ads.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View

import app.data.SharedData
import app.dispatch.CallbackHandler

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenberia.penorama.liveearthmap.R

import java.text.DateFormat
import java.util.Date
import java.util.Locale

object AppUtils {
    var savedTime: Long = 0
    /**
     * Labels indexed by bearingAnchors position, so at least nine entries are needed;
     * getDirectionName reads it with !! and throws while it is null.
     */
    var directionNames: Array<String>? = null
    var sharedData: SharedData? = null
    /** Hears that remote config values are in AdConfig. */
    var listener: CallbackHandler? = null
    fun formatDate(date: Date): String {
        val locale = Locale.getDefault() // Use default locale for formatting
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(date)
    }
    fun getDirectionName(bearing: Float): String {
        val degree = bearing.toInt()
        val index =
            binarySearchClosestIndex(degree)
        // The bearing is truncated, not rounded, so 200.7 becomes 200, which is nearest to anchor
        // 180 (index 4), and the label is built from directionNames[4].
        return "$degree° ${directionNames!![index]}"
    }
    val bearingAnchors = intArrayOf(0, 45, 90, 135, 180, 225, 270, 315, 360)
    /**
     * Returns the index of the anchor nearest to target. Values below 0 end at index 0 and values
     * above 360 end at index 8, because the loop only narrows toward the ends.
     */
    private fun binarySearchClosestIndex(target: Int): Int {
        var low = 0
        var high = bearingAnchors.size - 1

        while (low < high) {
            val mid = (low + high) / 2
            when {
                target < bearingAnchors[mid] -> {
                    // When target lies strictly between two neighbouring anchors, the answer is
                    // decided here without searching further. For 100, mid 4 (180) moves high to
                    // 4, then mid 2 (90) sees 100 < 135 and returns 2, since 10 < 35.
                    if (mid > 0 && target > bearingAnchors[mid - 1]) {
                        return if (target - bearingAnchors[mid - 1] < bearingAnchors[mid] - target) mid - 1 else mid
                    }
                    high = mid
                }
                target > bearingAnchors[mid] -> {
                    if (mid < bearingAnchors.size - 1 && target < bearingAnchors[mid + 1]) {
                        return if (target - bearingAnchors[mid] < bearingAnchors[mid + 1] - target) mid else mid + 1
                    }
                    low = mid + 1
                }
                else -> return mid
            }
        }

        return low
    }
    /**
     * Returns false when there is no active network or it has no capabilities. Only the transport
     * type is checked, not whether the network actually reaches the internet.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
    fun View.setClickAction(analytics: String = "", action: () -> Unit) {
        // Each click runs action directly, and this replaces any click listener already set on the
        // view.
        setOnClickListener {
            action()
        }
    }

    /** setClickAction for callers that pass the view as an argument. */
    fun setClickAction(view: View, action: () -> Unit) = view.setClickAction(action = action)

    /** A click action with a result that the click drops; the trailing flags select no option. */
    fun View.setClickAction(action: () -> Any?, flags: Int) = setOnClickListener { action() }

    /** setClickAction for the list rows, whose actions give a result that the click drops. */
    fun setOnSafeClickListener(view: View, action: () -> Any?, flags: Int) = view.setClickAction(action, flags)

    /** True when the full-screen native ad is set to preload. */
    fun shouldPreloadAdOnConfig(context: Context?): Boolean = AdConfig.preloadEnabled
    fun fetchRemoteConfig() {
        Log.i("REMOTE_TAG", "Live Street View Remote Config Called")
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // A 3-second minimum interval lets almost every call go to the server instead of reusing
        // cached values.
        val configSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults come from the R.xml.remoteapp resource and apply to keys that the fetch does
        // not supply.
        remoteConfig.setDefaultsAsync(R.xml.remoteapp)

        val fetchTask: Task<Boolean> = remoteConfig.fetchAndActivate()
        // RemoteConfigFetchHandler is given the config and this object, so it handles the outcome
        // after the fetch completes.
        fetchTask.addOnCompleteListener(RemoteConfigFetchHandler(remoteConfig, this))

    }
}
