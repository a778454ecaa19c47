/*
 * Wraps a SimpleModelStore named session, built from prefs and a factory that creates SessionModel
 * instances.
 */
package session

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore

import app.preferences.PreferenceStore

open class SessionStore(prefs: PreferenceStore) :
    SingletonModelStore<SessionModel>(SimpleModelStore({ SessionModel() }, "session", prefs))
