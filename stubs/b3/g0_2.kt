// Stand-in for DataStore's internal store (datastore-core's DataStoreImpl, obfuscated): the scope c,
// the state cache h and the write actor l that androidx.room.r_2 kinds 3 and 4 read. Nothing in this
// project builds one; the real store comes from the DataStore library.
package b3

import kotlinx.coroutines.CoroutineScope

class g0_2(@JvmField val c: CoroutineScope, @JvmField val h: Cache, @JvmField val l: Actor) {

    /** The in-memory state: a as a flow of states, a() the current one. */
    interface Cache {
        val a: Any?

        fun a(): n1_2
    }

    /** The write actor: a its scope, c its message queue, d the count of queued messages. */
    interface Actor {
        val a: CoroutineScope
        val c: Queue
        val d: Counter

        /** Handles queued messages until the count falls back to zero. */
        suspend fun consume()
    }

    /** c offers a message without waiting and returns the channel's result for it. */
    interface Queue {
        fun c(element: Any?): Any?
    }

    /** b is the AtomicInteger count. */
    class Counter(@JvmField val b: Any)
}
