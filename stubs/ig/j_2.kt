// Stand-in for Crashlytics' crash handler in its obfuscated form, as app.callback2.DispatchAdapter
// reads it: e is the controller, with its report sender (m) and background worker (e, executor a).
// No crash report is kept or sent here: sending finishes at once.
package ig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class j_2(@JvmField val e: Controller) {
    class Controller(@JvmField val m: Sender, @JvmField val e: Worker)

    class Worker(@JvmField val a: Executor = Executors.newSingleThreadExecutor())

    class Sender {
        fun J(appId: String?, executor: Executor): Task<Void> = Tasks.forResult(null)
    }
}
