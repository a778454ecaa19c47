/*
 * Wraps one user identity and serializes it as a JSON object under the key "current".
 */
package app.identity2

import org.json.JSONException
import org.json.JSONObject

class CurrentUser(val current: UserIdentity) {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject = JSONObject()
        .put("current", current.toJSONObject())
}
