// Stand-in for DataStore's internal update message (obfuscated): the transform, the deferred that
// gets its result, the state it was sent in, and the caller's context.
package b3

import kotlin.coroutines.CoroutineContext

class u0_2(
    @JvmField val a: Function2<*, *, *>,
    @JvmField val b: qp.q_2,
    @JvmField val c: n1_2,
    @JvmField val d: CoroutineContext
)
