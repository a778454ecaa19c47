/*
 * Holds the completer that finishes a capture session's future; bindCompleter replaces it, and
 * passing null clears it.
 */
package app.ads.bridge

import app.concurrent.Completer

/** A capture session's owner, which completes the session's future through the completer it is given. */
class CaptureSessionHolder {
    @JvmField var completer: Completer? = null

    fun bindCompleter(completer: Completer?) {
        this.completer = completer
    }
}
