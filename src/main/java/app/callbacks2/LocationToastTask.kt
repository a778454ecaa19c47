/*
 * Shows one short toast on a FindPinLocationActivity from inside a coroutine. Variant 1 uses a
 * fixed can't-get-location text and every other variant uses the no-internet string resource.
 * Cancellation is rethrown, and any other error is only logged.
 */
package app.callbacks2

import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class LocationToastTask(
    val activity: FindPinLocationActivity,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: FindPinLocationActivity, completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(activity, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val message = when (variant) {
                1 -> "Can't get location right now."
                else -> activity.resources.getString(R.string.connect_with_internet)
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

        }  catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            logMessage(throwable.localizedMessage)
        }
    }
}
