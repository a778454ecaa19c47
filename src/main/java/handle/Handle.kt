/*
 * A handle answers details on each call, and those details answer isSafe.
 */
package handle

/** A handle on a resource; its details say whether it may be shared as it is. */
interface Handle {
    fun details(): HandleDetails
}

/** What a handle reports about itself. */
fun interface HandleDetails {
    fun isSafe(): Boolean
}
