/*
 * Wraps one argument and an opcode as a callback that takes a Throwable, which may be null. Opcode
 * 0 rethrows the cause inside an IllegalStateException that names the database, opcode 1 resumes a
 * suspended coroutine with Unit whatever the cause, and every other opcode cancels a
 * CancellationTokenSource.
 */
package androidx.room

import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.Result

class ArgumentBoundFunction1(val param1: Any?, val opcode: Int) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (opcode) {
            0 ->  {
                throw IllegalStateException(
                    "Unable to open database '${param1 as String}'. " +
                            "Was a proper path / name used in Room's database builder?",
                    cause
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val unit = Unit
                (param1 as kotlinx.coroutines.CancellableContinuation<Unit>).resumeWith(Result.success(unit))
            }
            else -> {
                (param1 as CancellationTokenSource).cancel()
            }
        }
        return
    }
}
