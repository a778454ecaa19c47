/*
 * A completed future calls one method: onSuccess with a result that may be null, or onFailure.
 */
package futures

/** Hears how a future completed. */
interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(t: Throwable)
}
