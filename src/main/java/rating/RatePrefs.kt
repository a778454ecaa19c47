/*
 * Holds a nullable preferences reference that stays unset until something assigns it.
 */
package rating

import android.content.SharedPreferences

/** The rating helper's hold on the settings file, where the launch count is kept. */
class RatePrefs {
    var preferences: SharedPreferences? = null
}
