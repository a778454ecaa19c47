package session

import com.onesignal.common.modeling.l
import com.onesignal.common.modeling.m_2

import app.preferences.PreferenceStore

/**
 * Hands its base a SessionModel factory, the name "session" and prefs.
 */
open class SessionStore(prefs: PreferenceStore) :
    m_2<SessionModel>(l({ SessionModel() }, "session", prefs))
