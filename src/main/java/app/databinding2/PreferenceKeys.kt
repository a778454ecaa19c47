/*
 * stringSetKey wraps the name in a new MultimapKey on every call.
 */
package app.databinding2

import app.prefs.MultimapKey

object PreferenceKeys {
    /** The key of a set of strings stored under name. */
    fun stringSetKey(name: String): MultimapKey = MultimapKey(name)
}
