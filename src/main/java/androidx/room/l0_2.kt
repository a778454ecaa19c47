/*
 * Stores Room migrations as a map from start version to a TreeMap of end version to migration, so
 * each start version's targets are kept sorted in ascending order. Type 1 makes the outer map
 * access-ordered.
 */
package androidx.room

import android.util.Log

import java.util.LinkedHashMap
import java.util.TreeMap

import androidx.room.migration.Migration as SchemaMigration

class l0_2(type: Int) {
    @JvmField
    val a: LinkedHashMap<Any?, Any?>

    init {
        a = when (type) {
            // Access-ordered map
            1 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    fun a(migration: SchemaMigration) {
        val start = migration.startVersion
        val end = migration.endVersion
        var treeMap = a[start]
        if (treeMap == null) {
            treeMap = TreeMap<Any?, Any?>()
            a[start] = treeMap
        }
        val map = treeMap as TreeMap<Any?, Any?>
        // Adding a second migration for the same start and end pair, such as 1 to 2 twice, logs a
        // warning, and the later migration replaces the earlier one.
        if (map.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + map[end] + " with " + migration)
        }
        map[end] = migration
    }
}
