package app.ads.coroutine

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Records any failure raised while emitting downstream before rethrowing it.
class GuardedCollector(
    val upstream: FlowCollector<Any?>,
    val errorRef: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (t: Throwable) {
            // The error is stored before rethrowing, and the same Throwable still propagates to
            // the caller unchanged.
            errorRef.element = t
            throw t
        }
    }
}
