/*
 * Keeps values in insertion order in a LinkedHashMap keyed by MultimapKey.
 */
package app.prefs

/**
 * Stored values by key, each a single value or a set of strings, changed in place.
 */
class MutableSetMultimap {
    private val values = LinkedHashMap<MultimapKey, Any?>()

    /**
     * Returns a copy, so later changes here do not show in the returned map.
     */
    fun asMap(): Map<MultimapKey, Any?> = LinkedHashMap(values)

    /**
     * Gives null both for a missing key and for a key stored with null.
     */
    operator fun get(key: MultimapKey): Any? = values[key]

    operator fun set(key: MultimapKey, value: Any?) {
        values[key] = value
    }

    fun put(key: MultimapKey, value: Any?) = set(key, value)

    /**
     * The set is copied, so changing the caller's set later leaves the stored value as it is; null
     * elements are kept.
     */
    fun putStringSet(key: MultimapKey, value: Set<String?>) = set(key, HashSet(value))

    fun remove(key: MultimapKey) {
        values.remove(key)
    }
}
