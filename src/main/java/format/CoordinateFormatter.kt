/*
 * Example: 12.3456, -7.1 with 2 decimals gives "12.35, -7.10"; Locale.US keeps the dot as the
 * decimal separator.
 */
package format

import java.util.Locale

object CoordinateFormatter {
    /** "latitude, longitude" with the given number of decimals, in a fixed (English) form. */
    @JvmStatic
    fun format(latitude: Float, longitude: Float, decimals: Int): String =
        String.format(Locale.US, "%.${decimals}f, %.${decimals}f", latitude, longitude)
}
