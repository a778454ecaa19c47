/*
 * Runs as a suspending coroutine block that shows one short toast on a LiveAddressActivity:
 * variant 0 gives the no-internet message and any other variant the location-unavailable message.
 * Cancellation is rethrown so the coroutine still cancels normally, while any other failure is
 * only logged.
 */
package app.callbacks2

import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class LiveAddressToastTask(
    val activity: LiveAddressActivity,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is dropped, so this behaves exactly like the two-argument form.
     */
    constructor(activity: LiveAddressActivity, completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(activity, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (variant) {
                0 -> Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.connect_with_internet),
                    Toast.LENGTH_SHORT
                ).show()
                else -> Toast.makeText(
                    activity,
                    activity.getString(R.string.error_location_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            logMessage(throwable.localizedMessage)
        }
    }
}
