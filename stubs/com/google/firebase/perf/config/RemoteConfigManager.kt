// Stand-in for Firebase Performance's remote config manager, its single instance only (no
// registry serves the SDK's insides that app.ads.callback.AppCallbackHub reaches).
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
