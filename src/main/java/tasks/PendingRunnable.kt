/*
 * Holds a queued task's owner, kind and three arguments, and when run writes a debug log line for
 * kind 0 only. Every other kind returns from run without doing anything.
 */
package tasks

import android.os.Bundle
import android.util.Log

/**
 * A task one of app.callback2.DispatchAdapter's roles queues. The four-argument form carries a
 * measurement event (app id, name, parameters) to the measurement worker, which logs it. The
 * five-argument form, kind 9, is the menu hover step posted on the menu's handler: the entry after
 * the hovered menu, the item and the menu; the menu stand-ins hold no state for it to change.
 */
class PendingRunnable : Runnable {
    val owner: Any?
    val kind: Int
    val args: Array<Any?>

    constructor(owner: Any?, appId: String?, eventName: String?, bundle: Bundle?) {
        this.owner = owner
        this.kind = 0
        this.args = arrayOf(appId, eventName, bundle)
    }

    constructor(owner: Any?, next: Any?, item: Any?, menu: Any?, kind: Int) {
        this.owner = owner
        this.kind = kind
        this.args = arrayOf(next, item, menu)
    }

    override fun run() {
        // Kind 0 is what the four-argument constructor sets, so args then hold the app id, the
        // name and the bundle in that order. A null one prints as null in the log text.
        if (kind == 0) {
            Log.d("FA", "Logging event: app ${args[0]}, name ${args[1]}, params ${args[2]}")
        }
    }
}
