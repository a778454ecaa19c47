// Stand-in for Room's internal trigger update lambda (obfuscated): run as a transaction, it hands the
// operations to the tracker that owns them.
package androidx.room

import kotlin.coroutines.Continuation

class u1_2(
    @JvmField val a: Array<y_2?>,
    @JvmField val b: v1_2,
    @JvmField val c: n1_2,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(transactor: Any?, continuation: Any?): Any? =
        b.applyOperations(a, c, transactor, continuation as Continuation<*>)
}
