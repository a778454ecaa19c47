// Stand-in for Crashlytics' version 3 settings transform in its obfuscated form
// (app.dispatch2.SpeedRepository's pick). Crashlytics is not rebuilt: its settings hold nothing.
package p9

import org.json.JSONObject
import qg.b_2
import qg.c_2

class g_2 : c_2 {
    override fun b(config: eg.c_2, json: JSONObject): b_2 = b_2()
}
