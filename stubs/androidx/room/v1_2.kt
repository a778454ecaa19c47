// Stand-in for Room's internal trigger-based invalidation tracker (obfuscated): h holds the observed
// table states; applyOperations adds or removes the triggers. Nothing in this project builds one.
package androidx.room

import kotlin.coroutines.Continuation

abstract class v1_2(@JvmField val h: z_2) {
    /** Syncs the triggers through [connection]. */
    abstract fun a(connection: Any?, continuation: Continuation<*>): Any?

    abstract fun applyOperations(operations: Array<y_2?>, connection: n1_2, transactor: Any?, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun a(owner: v1_2, connection: Any?, continuation: Continuation<*>): Any? = owner.a(connection, continuation)
    }
}
