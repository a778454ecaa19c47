// Stand-in for a result delivery of a library (no registry serves it in this form) as
// com.google.firebase.messaging.f_2 kind 24 uses it: the callback that gets the results or the error.
package core

class ResultHolder(val callback: Callback) {
    interface Callback {
        fun onError(error: Throwable)

        fun onResult(results: List<*>)
    }
}
