package app.identity

import app.preferences.PreferenceStore
import com.onesignal.common.modeling.l
import com.onesignal.common.modeling.m_2

/**
 * Models come from the IdentityModel() factory, stored as "identity" through prefs.
 */
open class IdentityModelStore(prefs: PreferenceStore) :
    m_2<IdentityModel>(l({ IdentityModel() }, "identity", prefs))
