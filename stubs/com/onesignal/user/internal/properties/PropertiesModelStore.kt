// Stand-in for OneSignal's PropertiesModelStore: the single properties model of the user.
package com.onesignal.user.internal.properties

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore

open class PropertiesModelStore(prefs: Any? = null) :
    SingletonModelStore<PropertiesModel>(SimpleModelStore({ PropertiesModel() }, "properties", prefs))
