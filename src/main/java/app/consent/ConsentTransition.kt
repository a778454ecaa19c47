package app.consent

import org.json.JSONException
import org.json.JSONObject

/** A change from a previous consent state to the current one. */
class ConsentTransition(val previous: ConsentState, val current: ConsentState) {

    /**
     * Nests each state's own JSON object under the keys "previous" and "current".
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject =
        JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
}
