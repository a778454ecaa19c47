/*
 * Holds onesignalId and externalId and writes both into one JSON object under those same keys.
 */
package app.identity2

import org.json.JSONException
import org.json.JSONObject

class UserIdentity(val onesignalId: String, val externalId: String) {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject = JSONObject()
        .put("onesignalId", onesignalId)
        .put("externalId", externalId)
}
