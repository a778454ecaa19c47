/*
 * Runs one of several screen tasks as a suspend lambda chosen by kind. Each branch casts first and
 * second to the types it needs, so a caller must pair the kind with matching values. Slow work
 * runs on the caller's dispatcher, and the code switches to Main only to touch views, show toasts
 * or finish. The no-argument invoke moves the whole run onto IO first.
 */
package app.database.schema

import android.location.Geocoder
import android.location.Location
import android.text.Editable
import androidx.lifecycle.q_2
import app.ads.core.hideKeyboard
import app.ads.core.reverseGeocode
import ads.AppOpenAdManager
import app.callbacks2.AddressMarkerLambda
import app.callbacks2.MainUpdateCallback
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import app.callbacks2.ToastCoroutine
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import app.onboarding.ActivityCoroutine
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.Continuation
import androidx.room.util.performBlocking
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity

/**
 * Coroutine bodies launched for a screen; [kind] picks the body and [first] and [second] are its
 * values:
 * - 11: converts the currency converter's amount through its server and shows the result.
 * - 16: once the remote values are in, asks for the splash's app-open ad and tells the splash
 *   whether one is held (the splash waits for the ad only then).
 * - 13: saves the pinned place named [first] (the dialog's text) at the find-pin screen's point.
 * - 27: stores the clock [second] picked in the country list [first] and closes the list.
 * - 22: shows the voice-navigation screen's last known location and its address on the map.
 * - 29 (the street view search): finds the place named [second] and opens street view there.
 * - 17, 28: none; only InitTask mode 0 and ClickDispatcher2 kind 10 build them, and nothing builds
 *   those.
 */
class ActivityTaskContinuation(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The secondary constructors accept a completion continuation but do not store it; here second
     * is null.
     */
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, second = null, kind = kind)

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, kind)

    /**
     * The street view search: first is the activity, second the query, and kind is 29.
     */
    constructor(activity: StreetViewActivity, query: String) : this(activity, query, STREET_VIEW_SEARCH)

    /**
     * Passes the IO coroutine's scope to the body; branches that touch views switch to Main
     * themselves.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds not listed here, 17 and 28 among them, reach else and throw IllegalStateException.
        when (kind) {
            11 -> {
                val activity = first as CurrencyConverterActivity
                val binding = activity.binding
                // substring(0, 3) takes the currency code from the start of the selected label,
                // e.g. a label starting USD gives USD; a label shorter than three characters
                // throws.
                val from = binding.fromSpinner.selectedItem.toString().substring(0, 3)
                val to = binding.toSpinner.selectedItem.toString().substring(0, 3)
                val amount = binding.amountEditText.text.toString()
                // A refused request, an unreadable answer or no server shows the empty result.
                val result = try {
                    // E.g. USD, EUR and 10 put base=USD, to=EUR and amount=10 in the query; a null
                    // currencyApi or a null body also gives null.
                    activity.currencyApi?.convertCurrency("?base=$from&to=$to&amount=$amount")?.body()
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (result == null) {
                    // ActivityCoroutine kind 1 shows the empty result on Main, and the return
                    // skips the success path.
                    withContext(Dispatchers.Main) { ActivityCoroutine(activity, 1).invoke(null) }
                    return
                }
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = android.view.View.GONE
                    // E.g. converting 10 USD to EUR shows the entered amount, the answer's base,
                    // the converted value and the target code on one line.
                    binding.convertedValue.text = "$amount ${result.base} = ${result.converted} ${result.to}"
                    activity.hideKeyboard(binding.root, binding.editConvertFrom)
                }
            }

            16 -> {
                val activity = first as MainActivity
                val manager = AppOpenAdManager.instance
                // A null manager skips the fetch and reports false; isAdAvailable is read right
                // after fetchAd returns.
                manager?.fetchAd()
                MainUpdateCallback(activity).invoke(manager?.isAdAvailable() == true)
            }

            13 -> {
                val name = (first as Editable).toString()
                val activity = second as FindPinLocationActivity
                val pin = PinLocation(
                    name = name,
                    address = activity.pendingTitle,
                    lat = activity.startLatitude?.toDouble(),
                    lng = activity.startLongitude?.toDouble(),
                )
                // The DAO insert runs directly on the coroutine's dispatcher, with no switch in
                // this branch.
                activity.placeDatabase.placesDao().addPinLocation(pin)
            }

            27 -> {
                val activity = first as CountriesActivity
                val db = ClockDatabase.getDatabase(activity)
                // performBlocking returns only after ClockInsertTask kind 1 has run on the
                // connection it supplies, so the insert has finished by the next line.
                performBlocking(db, false, true) { connection -> ClockInsertTask(db.clockDao(), second as Clock2, 1).invoke(connection) }
                // Finishing after the insert keeps the list open until the clock is stored.
                withContext(Dispatchers.Main) { activity.finish() }
            }

            22 -> {
                val activity = first as VoiceNavigationActivity
                if (!BaseActivity.isNetworkAvailable(activity)) {
                    // With no network, ToastCoroutine kind 0 runs on Main and the branch ends
                    // before any location call.
                    withContext(Dispatchers.Main, ToastCoroutine(activity, 0))
                    return
                }
                // await suspends until the last-location task completes; a null client or no known
                // location gives null, and a failed task throws out of await.
                val location: Location? = activity.locationClient?.lastLocation?.await()
                if (location == null) {
                    // ToastCoroutine kind 1 runs on Main when no location is known.
                    withContext(Dispatchers.Main, ToastCoroutine(activity, 1))
                    return
                }
                // The location is stored before the address lookup, so it is kept even if that
                // lookup throws.
                activity.currentLocation = location
                val address = reverseGeocode(activity, location.latitude, location.longitude) as String?
                val position = LatLng(location.latitude, location.longitude)
                // The marker is placed on Main, and the address passed to it may be null.
                withContext(Dispatchers.Main) { AddressMarkerLambda(address, activity, position).invoke() }
            }

            STREET_VIEW_SEARCH -> {
                val activity = first as StreetViewActivity
                val query = second as String
                // Any lookup failure, or no match, leaves found null.
                val found = try {
                    Geocoder(activity, Locale.getDefault()).getFromLocationName(query, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
                val latLng = found?.let { LatLng(it.latitude, it.longitude) }
                // q_2 runs on Main with the activity and latLng, which is null when nothing was
                // found.
                withContext(Dispatchers.Main, q_2(activity, latLng, null, 12))
            }

            else -> throw IllegalStateException("ActivityTaskContinuation has no body of kind $kind")
        }
    }

    private companion object {
        /**
         * The kind that the street view constructor sets.
         */
        const val STREET_VIEW_SEARCH = 29
    }
}
