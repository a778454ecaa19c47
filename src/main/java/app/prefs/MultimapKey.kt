package app.prefs

/** The key of one stored value, by name. */
data class MultimapKey(val name: String)
