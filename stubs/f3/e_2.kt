// Stand-in for DataStore's Preferences.Key in its obfuscated form: the real type.
package f3

typealias e_2 = androidx.datastore.preferences.core.Preferences.Key<Any?>
