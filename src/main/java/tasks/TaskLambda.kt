/*
 * When invoked with a coroutine scope, runs one of two suspend jobs chosen by kind. Kind 5 drains
 * a write actor's queue; any other kind geocodes a location for an activity. The completion
 * argument is accepted but not kept.
 */
package tasks

import android.app.Activity
import android.location.Location
import app.callbacks2.geocodeAddressName
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend lambdas picked by kind. Kind 14: the address of the live address screen's location, as
 * geocodeAddressName gives it (r_2 kind 7 runs it on the IO dispatcher). 5: runs the messages queued
 * on a DataStore write actor (r_2 kind 4 starts it for the first message).
 */
class TaskLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Passes null as second, which kind 5 never reads; any other kind needs the four-argument form
     * so that second holds a Location.
     */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        5 -> (first as b3.g0_2.Actor).consume()
        else -> {
            val location = second as Location
            (first as Activity).geocodeAddressName(location.latitude, location.longitude)
        }
    }
}
