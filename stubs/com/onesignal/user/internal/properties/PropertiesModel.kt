// Stand-in for OneSignal's PropertiesModel: the user properties the app reads and sets.
package com.onesignal.user.internal.properties

import com.onesignal.common.modeling.Model

class PropertiesModel : Model() {
    var language: String?
        get() = getOptStringProperty("language")
        set(value) = setOptStringProperty("language", value)
}
