// Stand-in for an internal class of the AppLovin ad SDK: an ad's data held as JSON. Only what the
// project's code calls.
package com.applovin.impl

import org.json.JSONObject

open class j5_2(val json: JSONObject = JSONObject()) {
    /** The object stored under key, or fallback when there is none. */
    fun a(key: String, fallback: JSONObject): JSONObject = json.optJSONObject(key) ?: fallback
}
