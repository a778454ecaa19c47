/*
 * Wraps one blocking Geocoder name lookup in an object that can be handed to a background runner.
 */
package app.callbacks2

import android.location.Address
import android.location.Geocoder

/**
 * A blocking lookup run off the main thread: kind 0 finds the place that target (a name or an
 * address) names, through the Geocoder in arg, and gives at most one match.
 */
class EventRenderer(private val target: Any?, private val arg: Any?, private val kind: Int) {

    /**
     * Both casts are unchecked, so a non-Geocoder arg or non-String target throws
     * ClassCastException.
     */
    @Suppress("DEPRECATION")
    fun run(): List<Address>? = (arg as Geocoder).getFromLocationName(target as String, 1)
}
