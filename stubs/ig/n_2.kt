// Stand-in for Crashlytics' breadcrumb handler in its obfuscated form, as app.dispatch.CallbackHandler
// reads it: the session (a) with its start time (d) and the worker (o.a) its log writes run on.
package ig

import java.util.concurrent.Executor

class n_2(@JvmField val a: Session) {
    class Session(@JvmField val d: Long, @JvmField val o: Workers)

    class Workers(@JvmField val a: Worker)

    class Worker(private val executor: Executor) {
        fun a(task: Runnable) = executor.execute(task)
    }
}
