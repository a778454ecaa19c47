/*
 * Holds one IdentityModel through a SimpleModelStore named "identity" that is backed by prefs and
 * creates new models with IdentityModel().
 */
package app.identity

import app.preferences.PreferenceStore
import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore

open class IdentityModelStore(prefs: PreferenceStore) :
    SingletonModelStore<IdentityModel>(SimpleModelStore({ IdentityModel() }, "identity", prefs))
