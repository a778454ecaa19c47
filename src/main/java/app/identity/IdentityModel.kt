/*
 * Stores the push service ids as string properties of a OneSignal Model under fixed keys. The
 * default lambda returns an empty string for a key that is unset.
 */
package app.identity

import com.onesignal.common.modeling.Model

/**
 * The push service's ids of this user; unset ids read back as an empty string.
 */
class IdentityModel : Model() {
    var onesignalId: String
        get() = getStringProperty("onesignalId") { "" }
        set(value) = setStringProperty("onesignalId", value)

    var externalId: String
        get() = getStringProperty("externalId") { "" }
        set(value) = setStringProperty("externalId", value)
}
