/*
 * Records entry in the string set under listKey inside a MutableSetMultimap, keeping a counter and
 * the last recorded entry under BillingStore's keys. Repeating the last entry only moves it when
 * the set holding it is named differently from profile. A new entry raises the counter, first
 * evicting the smallest stored string when the count would reach 30. Every path returns null.
 */
package app.ads.callback

import app.databinding2.PreferenceKeys
import app.prefs.MultimapKey
import app.prefs.MutableSetMultimap
import app.storage.PrefsExtensions

class KeySetCacheUpdater(
    val cache: BillingStore, val entry: String,
    val profile: String, val listKey: MultimapKey,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val multimap = o as MutableSetMultimap
        val savedEntry = PrefsExtensions.getOrDefault(
            multimap,
            BillingStore.lastEntryKey,
            ""
        ) as String
        return if (savedEntry == entry) {
            // A null result or a set already named profile means nothing moves.
            val storeEntry = cache.findSetKey(multimap, entry)
            if (storeEntry == null || storeEntry.name == profile) {
                // Entry has not changed. No need to update cache.
                return null
            }
            synchronized(cache) {
                // The entry has changed. This means the existing value in the value set needs
                // to be updated.
                cache.removeFromSets(multimap, entry)
                // The stored set is copied into a new HashSet, so the set read from the multimap
                // is not changed in place before the copy is written back.
                val profiles: MutableSet<String> =
                    HashSet(
                        PrefsExtensions.getOrDefault(multimap, listKey, HashSet<String>()) as Collection<String>
                    )
                profiles.add(entry)
                multimap.putStringSet(listKey, profiles)
            }
            null
        } else{
            var count = PrefsExtensions.getOrDefault(multimap, BillingStore.countKey, 0L) as Long

            // Example: a stored count of 29 removes one string and sets count to 28, and the write
            // below stores 29, so the count stays under 30.
            if (count + 1L == 30L) {
                synchronized(cache) {
                    // Read again under the lock so the decrement starts from the current value.
                    val currentCount = PrefsExtensions.getOrDefault(multimap, BillingStore.countKey, 0L) as Long
                    var oldestKeyName = ""
                    var oldestSet: Set<String> = HashSet()
                    var oldestEntry: String? = null
                    // Find the smallest entry across all stored sets
                    for ((key, value) in multimap.asMap().entries) {
                        if (value !is Set<*>) {
                            continue
                        }
                        for (item in value as Set<String>) {
                            // Only a strictly smaller string replaces the pick, so among equal
                            // strings the first one met is removed.
                            if (oldestEntry != null && oldestEntry.compareTo(item) <= 0) {
                                continue
                            }
                            oldestKeyName = (key as MultimapKey).name
                            oldestEntry = item
                            oldestSet = value as Set<String>
                        }
                    }
                    // The chosen set is written back without that entry under a string-set key
                    // built from its owner's name.
                    val remaining = HashSet<String?>(oldestSet)
                    remaining.remove(oldestEntry)
                    multimap.putStringSet(
                        PreferenceKeys.stringSetKey(
                            oldestKeyName
                        ), remaining
                    )
                    count = currentCount - 1
                    multimap.put(
                        BillingStore.countKey,
                        count
                    )
                }
            }
            val profiles: MutableSet<String> =
                HashSet(
                    PrefsExtensions.getOrDefault(multimap, listKey, HashSet<String>()) as Collection<String>
                )
            profiles.add(
                entry
            )
            multimap.putStringSet(listKey, profiles)
            multimap.put(
                BillingStore.countKey,
                count + 1
            )
            multimap.put(
                BillingStore.lastEntryKey,
                entry
            )
            null
        }
    }

}
