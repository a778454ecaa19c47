/*
 * Handles clicks on the currency converter screen, with the constructor's mode choosing the
 * behavior. Mode 0 shows an ad tagged "currency" and then closes the activity. Any other mode
 * checks the spinners and the amount, shows an ad, and checks for an internet-capable network; if
 * there is one, it shows the progress bar, stores a new API object on the activity and launches
 * background work on the IO dispatcher. Each failed check ends with a toast instead.
 */
package app.callbacks2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads.core.showAdAndRun
import app.database.schema.ActivityTaskContinuation
import app.ui.adapter.WorldClockAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.api.CommonCurrencyApi
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CurrencyClickListener(private val activity: CurrencyConverterActivity, private val mode: Int) : View.OnClickListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onClick(v: View?) {
        when (mode) {
            INITIAL_STATE -> {
                activity.showAdAndRun("currency") {
                    activity.finish()
                }
            }
            else -> {
                activity.logCustomEvent("currency_convert_button_click")
                WorldClockAdapter.selectedClocks.clear()
                // Picking the same currency on both sides stops here with a toast, before any ad
                // or network work.
                if (((activity.binding.fromSpinner as Spinner).selectedItem).equals((activity.binding.toSpinner as Spinner).selectedItem)) {
                    Toast.makeText(activity, activity.resources.getString(R.string.same_currencies), Toast.LENGTH_SHORT).show()
                } else {
                    // An empty amount field skips conversion entirely and shows a long toast
                    // asking for an amount.
                    if ((activity.binding.amountEditText as EditText).text.isNotEmpty()) {
                        // Selected entries are expected to start with a three-letter code
                        (activity.binding.fromSpinner as Spinner).selectedItem.toString().substring(0, 3)
                        (activity.binding.toSpinner as Spinner).selectedItem.toString().substring(0, 3)
                        activity.showAdAndRun("currency", androidx.room.m_2(2))
                        // Only a null or non-internet active network leads to the no-connection
                        // toast, and the ad call above runs in either case.
                        val conMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val netInfo = conMgr.getNetworkCapabilities(conMgr.activeNetwork)
                        if (netInfo != null && netInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                            activity.currencyApi = CommonCurrencyApi.convertCurrency()
                            // The work runs on Dispatchers.IO in the activity's lifecycle scope,
                            // so it is cancelled when that scope ends.
                            activity.lifecycleScope.launch(Dispatchers.IO, block = ActivityTaskContinuation(activity, null, 11))
                        } else {
                            Toast.makeText(activity, activity.resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.hint_enter_amount), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
