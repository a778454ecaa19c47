/*
 * Reads the default Locale's language again on every access.
 */
package app.language3

import java.util.Locale

/** The device's language, as the fallback of LanguageSetting. */
class DeviceLanguageProvider {
    val language: String get() = Locale.getDefault().language
}
