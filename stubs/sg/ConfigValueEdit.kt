// Stand-in for the settings cache's edit lambda (obfuscated; the first commit gave it the name of
// categories.ApplyLambda): writes the value b under the key a.
package sg

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class ConfigValueEdit(@JvmField val a: androidx.datastore.preferences.core.Preferences.Key<Any?>, @JvmField val b: Long, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[a] = b
    }
}
