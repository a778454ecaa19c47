/*
 * Exposes the language stored in the PropertiesModel of a OneSignal PropertiesModelStore. Reads
 * fall back to DeviceLanguageProvider when that value is null, and writes always go to the model.
 */
package app.language3

import app.language.LanguageSource
import com.onesignal.user.internal.properties.PropertiesModel
import com.onesignal.user.internal.properties.PropertiesModelStore

class LanguageSetting(
    private val _propertiesModelStore: PropertiesModelStore
) : LanguageSource {


    private var deviceLanguageProvider: DeviceLanguageProvider = DeviceLanguageProvider()
    override var language: String
        get() {
            val language = _propertiesModelStore.model as PropertiesModel
            return language.language ?: deviceLanguageProvider.language
        }
        set(value) {
            (_propertiesModelStore.model as PropertiesModel).language = value
        }


}
