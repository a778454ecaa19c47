/*
 * When run, closes each output edge held in the controller's pool map.
 */
package tasks

import app.media2.MediaViewController
import app.media2.NodeInput

/** Kind 20: a released processing node closes every output edge it made. */
class IndexedRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        // A pool that is not a map ends the run with nothing closed.
        val outputs = (target as MediaViewController).pool as? Map<*, *> ?: return
        for (edge in outputs.values) (edge as NodeInput).close()
    }
}
