/*
 * Handles clicks on the weather screen, with mode choosing the action and each action logging its
 * own event first. Mode 0 opens the OpenWeather site in a browser. Mode 1 refreshes the weather
 * data if an internet-capable network is active. Any other mode closes the activity.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.WeatherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherClickListener(private val activity: WeatherActivity, private val mode: Int) : View.OnClickListener {

    companion object {
        const val INITIAL_STATE = 0
        const val STATE_1 = 1
    }

    override fun onClick(v: View?) {
        when (mode) {
            INITIAL_STATE -> {
                activity.logSimpleEvent("weather_activity_open_weather")
                // If no app handles ACTION_VIEW for this link, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://openweathermap.org/")))
            }
            STATE_1 -> {
                activity.logSimpleEvent("weather_activity_update")
                (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                val conMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = conMgr.getNetworkCapabilities(conMgr.activeNetwork)
                // The progress bar is shown before the network check, so the offline branch has to
                // hide it again.
                if (netInfo != null && netInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    try {
                        // The refresh runs in a new scope on Dispatchers.Default that is not tied
                        // to the activity lifecycle, and any exception thrown by the launch call
                        // itself is swallowed.
                        CoroutineScope(Dispatchers.Default).launch(block = androidx.work.f_2(activity, null, 8))
                    } catch (e: Exception) {
                        // Launch failures are ignored
                    }
                } else {
                    (activity.binding.progressBar as ProgressBar).visibility = View.INVISIBLE
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.logSimpleEvent("weather_activity_on_back")
                activity.finish()
            }
        }
    }
}
