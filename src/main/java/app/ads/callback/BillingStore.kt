/*
 * Edits a multimap whose values are sets of strings. Finding and removing an entry works on a copy
 * of the set, and dateKey labels entries by UTC day.
 */
package app.ads.callback

import app.prefs.MultimapKey
import app.prefs.MutableSetMultimap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sets of entries kept under named keys, with the last entry added and the count of entries: the
 * store that KeySetCacheUpdater updates.
 */
class BillingStore {
    /** The key of the set that holds entry, or null when no set holds it. */
    fun findSetKey(multimap: MutableSetMultimap, entry: String): MultimapKey? =
        multimap.asMap().entries.firstOrNull { (_, value) -> value is Set<*> && entry in value }?.key

    /** Removes entry from the set that holds it; a set left empty is removed too. */
    fun removeFromSets(multimap: MutableSetMultimap, entry: String) {
        val key = findSetKey(multimap, entry) ?: return
        // A copy is edited and written back, so the stored set is never changed in place; if
        // several sets hold the entry, only the first one found is touched.
        val remaining = HashSet(multimap[key] as Set<*>)
        remaining.remove(entry)
        // An emptied set is dropped rather than stored as an empty value, so this removal never
        // leaves an empty set behind.
        if (remaining.isEmpty()) {
            multimap.remove(key)
        } else {
            multimap[key] = remaining
        }
    }

    /** The key of the day that millis falls on, in UTC; keys of earlier days sort first. */
    fun dateKey(millis: Long): String {
        // Zero-padded year, month and day make string order match day order; for example, 0 millis
        // gives 1970-01-01 and 86400000 gives 1970-01-02.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }

    companion object {
        /**
         * Fixed keys for the last entry added and the entry count, kept beside the per-set keys.
         */
        val lastEntryKey = MultimapKey("last-used-date")
        val countKey = MultimapKey("fire-count")
    }
}
