/*
 * A completed future calls one of the two methods, with its value or with its error.
 */
package future

/** Hears a future complete with a value or fail. */
interface ChannelListener {
    fun onSuccess(res: Any?)

    fun onFailure(th: Throwable)
}
