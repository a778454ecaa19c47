// Stand-in for DataStore's preferences edit lambda in its obfuscated form: runs the transform a on a
// mutable copy of the preferences and returns the copy.
package f3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class c_2(@JvmField val a: Any, completion: Continuation<*>?, @JvmField val b: Int) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        val copy = preferences.toMutablePreferences()
        (a as suspend (MutablePreferences) -> Unit).invoke(copy)
        return copy
    }
}
