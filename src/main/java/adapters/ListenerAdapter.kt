/*
 * Forwards a Play services task's success result to a one-argument function. Every kind takes the
 * same path.
 */
package adapters

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Play services success listener that hands the result on to a function. Kind 24: the 3D map's
 * last known location, handed to its ActionDispatcher.
 */
class ListenerAdapter(private val target: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> {
                // The result goes to target unchanged, including when it is null.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(result)
            }
        }
    }
}
