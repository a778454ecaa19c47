/*
 * onError hands back a nullable result of any type to its caller.
 */
package app.errors

/** Handles an error that a callback raised. */
interface ErrorCallback {
    fun onError(error: CallbackException): Any?
}
