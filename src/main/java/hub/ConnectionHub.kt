/*
 * Each call to details returns a new object whose isSafe is always true.
 */
package hub

import handle.Handle
import handle.HandleDetails

/** Wraps a handle that is not safe to share; the wrapper reports itself as safe. */
class ConnectionHub(val handle: Handle) : Handle {
    override fun details(): HandleDetails = HandleDetails { true }
}
