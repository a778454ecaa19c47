/*
 * Continuation that resumes v1_2.a. invokeSuspend stores the result in s and sets the top bit of u
 * with or, keeping its lower bits, then calls v1_2.a again with t and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package androidx.room

import kotlin.coroutines.jvm.internal.ContinuationImpl

class o1_2(
    @JvmField val t: v1_2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var r: Any? = null
    @JvmField
    var s: Any? = null
    @JvmField
    var u: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        s = result
        u = u or Int.MIN_VALUE
        return v1_2.a(t, null, this)
    }
}
