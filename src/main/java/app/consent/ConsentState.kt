package app.consent

import org.json.JSONException
import org.json.JSONObject

/** A consent state: its id, token and whether it is opted in. */
class ConsentState(val id: String, val token: String, val optedIn: Boolean) {

    /**
     * Writes all three fields, including the token, under their property names.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject =
        JSONObject().put("id", id).put("token", token).put("optedIn", optedIn)
}
