/*
 * Keeps one value in a MutableStateFlow and changes it only through update, which runs its lambda
 * again if another thread changed the value in the meantime. The no-argument constructor starts
 * with b3.o1_2.b and goes with getState and updateState. The sized constructor starts with zeroed
 * per-table counts and goes with bumpTableVersions. Mixing the two fails with ClassCastException.
 */
package androidx.room

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Thread-safe holder of either a data store state or the per-table invalidation counts.
 */
class TableVersionState {

    constructor() {
        store = MutableStateFlow<Any?>(b3.o1_2.b)
    }

    constructor(size: Int) {
        store = MutableStateFlow<Any?>(IntArray(size))
    }

    val store: MutableStateFlow<Any?>

    fun getState(): b3.n1_2? = store.value as b3.n1_2?

    fun bumpTableVersions(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        store.update { previousState ->
            val current: IntArray = previousState as IntArray
            // A count goes up by one when its index is in the set, and ids outside the array are
            // ignored. For example, counts [0, 2, 5] with ids {1, 7} become [0, 3, 5].
            IntArray(current.size) { id ->
                if (tableIds.contains(id)) {
                    current[id] + 1
                } else {
                    current[id]
                }
            }
        }
    }

    fun updateState(newState: b3.n1_2) {
        store.update { previousState ->
            val previous: b3.n1_2? = previousState as b3.n1_2?
            when {
                // A new state replaces an e1_2 or the starting value. It replaces a d_2 only when
                // its a is strictly larger, and it never replaces an r0.
                previous is b3.e1_2 || previous == b3.o1_2.b -> newState
                previous is b3.d_2 -> if (newState.a > previous.a) newState else previous
                previous is b3.r0 -> previous
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
