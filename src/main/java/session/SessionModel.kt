/*
 * Exposes session values as typed properties stored under fixed keys in the base model. Where a
 * getter passes a default, it is the current time in milliseconds for focusTime and startTime, 0
 * for activeDuration and false for isValid; sessionId passes none.
 */
package session

import com.onesignal.common.modeling.Model

class SessionModel : Model() {
    var focusTime: Long
        get() = getLongProperty("focusTime") { System.currentTimeMillis() }
        set(value) = setLongProperty("focusTime", value)

    var startTime: Long
        get() = getLongProperty("startTime") { System.currentTimeMillis() }
        set(value) = setLongProperty("startTime", value)

    var activeDuration: Long
        get() = getLongProperty("activeDuration") { 0 }
        set(value) = setLongProperty("activeDuration", value)

    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) = setStringProperty("sessionId", value)

    var isValid: Boolean
        get() = getBooleanProperty("isValid") { false }
        set(value) = setBooleanProperty("isValid", value)
}
