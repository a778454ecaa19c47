/*
 * A single property that exposes a preferences DataStore to whoever holds this.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds a settings store; f_2 kind 20 reads its first value as a map. */
interface DataSourceFactory {
    val dataStore: DataStore<Preferences>
}
