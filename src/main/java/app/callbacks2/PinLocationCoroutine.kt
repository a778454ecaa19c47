/*
 * After a short delay, reverse-looks-up a pinned point and shows it on the pin screen, or shows a
 * toast when there is no network. The lookup runs on the IO dispatcher and the display on the main
 * thread.
 */
package app.callbacks2

import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pinLocation(
    findActivity: FindPinLocationActivity,
    lat: Float,
    long: Float
) {
    delay(100)
    if (BaseActivity.isNetworkAvailable(findActivity)) {
        try {
            val latLng = LatLng(lat.toDouble(), long.toDouble())
            // A lookup result that is neither a String nor null fails the cast below; the
            // ClassCastException is caught further down and only logged.
            val place = withContext(Dispatchers.IO) {
                ReverseLookupTask(findActivity, lat, long).run()
            } as String?
            withContext(Dispatchers.Main) {
                ShowSelectedLocation(
                    place,
                    findActivity,
                    lat,
                    long,
                    latLng
                ).run()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below does not swallow it.
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    } else {
        withContext(Dispatchers.Main) { LocationToastTask(findActivity, 0).invoke(this) }
    }
}
