/*
 * Gets the last known location for the pin-finding screen in one of two ways chosen by variant.
 * Variant 0 suspends on the fused client's lastLocation task and returns its Location, or null
 * when the client or task is missing. Any other variant waits briefly, shows a connect-to-internet
 * toast when offline, and otherwise registers a success listener that hands the result to a
 * dispatcher instead of returning it.
 */
package app.callbacks2

import android.location.Location
import android.widget.Toast
import app.ads.callback.ActionDispatcher
import app.callbacks.CallbackDispatcher
import com.google.android.gms.tasks.Task
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

class LocationFetchLambda(
    private val activity: FindPinLocationActivity,
    private val variant: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    constructor(activity: FindPinLocationActivity, completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(activity, variant)

    /**
     * The coroutine scope is ignored; both entry points run the same body.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = invoke()

    suspend operator fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val client = activity.fusedLocationClient ?: return null
                val task: Task<Location> = client.lastLocation ?: return null
                // await throws if the task fails, so callers of variant 0 get the exception rather
                // than null.
                task.await()
            }

            else -> {
                delay(100L)
                val act = activity
                if (!BaseActivity.isNetworkAvailable(act)) {
                    // Returns the Unit from show, ending the call without touching the location
                    // client.
                    return Toast.makeText(
                        act,
                        act.resources.getString(R.string.connect_with_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (BaseActivity.isNetworkAvailable(act)) {
                    try {
                        act.fusedLocationClient?.lastLocation?.addOnSuccessListener(
                            CallbackDispatcher(
                                ActionDispatcher(act, 8),
                                19
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
                Unit
            }
        }
    }
}
