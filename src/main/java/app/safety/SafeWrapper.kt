package app.safety

import handle.Handle
import hub.ConnectionHub

/**
 * Returns this [Handle] unchanged when its details report it as safe;
 * otherwise wraps it in a [ConnectionHub].
 */
fun Handle.asSafe(): Handle {
    // A safe handle comes back as the same instance, so identity comparisons still hold.
    return if (details().isSafe()) {
        this
    } else {
        ConnectionHub(this)
    }
}
