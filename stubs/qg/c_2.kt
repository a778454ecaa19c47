// Stand-in for Crashlytics' settings transform in its obfuscated form, which
// app.dispatch2.SpeedRepository picks by settings version and applies to the settings JSON.
package qg

import org.json.JSONObject

interface c_2 {
    fun b(config: eg.c_2, json: JSONObject): b_2
}
