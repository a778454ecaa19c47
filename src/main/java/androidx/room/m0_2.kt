/*
 * Callable function reference whose invoke picks one action by b, acting on the bound receiver or
 * the current thread. The actions are closing a Room database, forwarding a back press, or
 * answering a question about the current thread.
 */
package androidx.room

import android.os.Looper

import androidx.activity.OnBackPressedDispatcher as BackPressDispatcher

import kotlin.jvm.internal.FunctionReferenceImpl

class m0_2(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String?,
    functionSignature: String?,
    referenceFlags: Int,
    @JvmField val b: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, functionName, functionSignature, referenceFlags), Function0<Any?> {

    override fun invoke(): Any? {
        when (b) {
            0 -> {
                // Calls the declared onClosed method reflectively on the receiver, forcing
                // accessibility first.
                RoomDatabase::class.java.getDeclaredMethod("onClosed").apply { isAccessible = true }.invoke(receiver as RoomDatabase)
                return Unit
            }
            1 -> {
                (receiver as BackPressDispatcher).onBackPressed()
                return Unit
            }
            2 -> {
                (receiver as BackPressDispatcher).onBackPressed()
                return Unit
            }
            3 -> {
                // Case-sensitive prefix test on the thread name; case 4 checks the blocking pool
                // prefix the same way.
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Background Thread #", false)
            }
            4 -> {
                val threadName = Thread.currentThread().name
                return threadName.startsWith("Firebase Blocking Thread #", false)
            }
            else -> {
                // True on any thread other than the main looper's thread.
                return !Looper.getMainLooper().isCurrentThread
            }
        }
    }
}
