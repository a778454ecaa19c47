package app.ads.callback

import app.prefs.MultimapKey
import app.prefs.MutableSetMultimap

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
        val remaining = HashSet(multimap[key] as Set<*>)
        remaining.remove(entry)
        if (remaining.isEmpty()) {
            multimap.remove(key)
        } else {
            multimap[key] = remaining
        }
    }

    companion object {
        val lastEntryKey = MultimapKey("last-used-date")
        val countKey = MultimapKey("fire-count")
    }
}
