// Stand-in for Room's internal observed-table states (obfuscated): per table the observer count b and
// the state applied last c, guarded by a; d tells a change is pending; e and f guard and flag a refresh.
package androidx.room

import java.util.concurrent.locks.ReentrantLock

class z_2(tableCount: Int) {
    @JvmField
    val a = ReentrantLock()
    @JvmField
    val b = LongArray(tableCount)
    @JvmField
    val c = BooleanArray(tableCount)
    @JvmField
    var d = false
    @JvmField
    val e = ReentrantLock()
    @JvmField
    var f = false
}
