/*
 * Shows one short toast on the voice navigation screen as a suspend block, with mode picking the
 * text: 0 uses the no-internet string resource, 1 uses the location-not-available resource, and
 * any other value uses a fixed English message. Each branch wraps the toast in the same handler,
 * which rethrows cancellation and otherwise logs the error's localized message, so a failed toast
 * does not end the coroutine.
 */
package app.callbacks2

import android.widget.Toast
import app.ads.core.logMessage
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ToastCoroutine(private val activity: VoiceNavigationActivity, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (mode) {
            0 -> {
                try {
                    Toast.makeText(
                        this.activity,
                        this.activity.resources.getString(R.string.connect_with_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (th: Throwable) {
                    if (th is CancellationException) {
                        throw th
                    }
                    logMessage(th.localizedMessage)
                }
            }
            1 -> {
                try {
                    Toast.makeText(
                        this.activity,
                        this.activity.getString(R.string.error_location_not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (th: Throwable) {
                    if (th is CancellationException) {
                        throw th
                    }
                    logMessage(th.localizedMessage)
                }
            }
            else -> {
                try {
                    // This text is hard-coded rather than taken from resources, so it does not
                    // follow the device language.
                    Toast.makeText(this.activity, "Can't get location right now.", Toast.LENGTH_SHORT).show()
                } catch (th: Throwable) {
                    if (th is CancellationException) {
                        throw th
                    }
                    logMessage(th.localizedMessage)
                }
            }
        }
    }
}
