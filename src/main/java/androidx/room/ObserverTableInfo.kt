package androidx.room

import androidx.room.InvalidationTracker.Observer as n_2

class ObserverTableInfo(
    val observer: n_2,
    val tableIds: IntArray,
    val tableNames: Array<String>,
) {
    // Holds the name of the first table, or nothing when there are no tables
    val tables = if (tableNames.size == 0) {
        emptySet()
    } else {
        setOf(tableNames[0])
    }

    init {
        // Ids and names are parallel; unequal lengths throw IllegalStateException.
        check(tableIds.size == tableNames.size)
    }
}
