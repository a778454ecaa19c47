/*
 * A stored null counts as missing, so getOrDefault gives default both for an absent key and for a
 * null value.
 */
package app.storage

import app.prefs.MultimapKey
import app.prefs.MutableSetMultimap

object PrefsExtensions {
    /** The value stored under key, or default when there is none. */
    fun getOrDefault(multimap: MutableSetMultimap, key: MultimapKey, default: Any?): Any? =
        multimap[key] ?: default
}
