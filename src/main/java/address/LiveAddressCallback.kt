/*
 * Declares the three progress events that a running job reports to one listener.
 */
package address

/** Hears the progress of a running job: a result code, a state change, the download progress. */
interface LiveAddressCallback {
    fun onCode(code: Int)

    fun onStateChanged(state: Int)

    fun onProgress(percent: Int, speedMB: Float)
}
