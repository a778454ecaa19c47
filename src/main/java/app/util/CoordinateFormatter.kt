/*
 * Every decimal string comes from format(decimals, value); the other formatters widen floats or
 * join a latitude and longitude with ", ".
 */
package app.util

import java.util.Locale

/**
 * Formats coordinates for display with a fixed number of decimals, and turns the app's saved
 * language code into a Locale (an empty or missing code falls back to the device language).
 */
object CoordinateFormatter {
    @JvmStatic
    fun format(decimals: Int, value: Double): String =
        String.format(Locale.US, "%.${decimals}f", value)

    @JvmStatic
    fun formatDecimals(decimals: Int, value: Double): String = format(decimals, value)

    @JvmStatic
    fun format(latitude: Float, longitude: Float, decimals: Int): String =
        format(decimals, latitude.toDouble()) + ", " + format(decimals, longitude.toDouble())

    @JvmStatic
    fun format(latitude: Double, longitude: Double, decimals: Int): String =
        format(decimals, latitude) + ", " + format(decimals, longitude)

    @JvmStatic
    fun languageFor(saved: String?): String =
        if (saved.isNullOrBlank()) Locale.getDefault().language else saved

    @JvmStatic
    fun resolveLanguage(saved: String?): String = languageFor(saved)

    @JvmStatic
    fun localeOf(language: String): Locale = Locale.forLanguageTag(language.replace('_', '-'))

    @JvmStatic
    fun toLocale(language: String): Locale = localeOf(language)
}
