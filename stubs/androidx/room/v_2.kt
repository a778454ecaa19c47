// Stand-in for Room's internal invalidation tracker core (obfuscated): h receives each set of
// invalidated tables, b holds the observers under its lock. Nothing in this project builds one.
package androidx.room

import java.util.concurrent.locks.ReentrantLock

class v_2(@JvmField val h: tp.i_2, @JvmField val b: Observers) {
    class Observers(@JvmField val e: ReentrantLock, @JvmField val d: Map<Any?, b0_2>)
}
