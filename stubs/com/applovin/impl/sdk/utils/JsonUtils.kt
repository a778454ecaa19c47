// Stand-in for the AppLovin ad SDK's JSON helpers. Only what the project's code calls.
package com.applovin.impl.sdk.utils

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    /** The array stored under key, or fallback when there is none. */
    @JvmStatic
    fun getJSONArray(json: JSONObject, key: String, fallback: JSONArray): JSONArray =
        json.optJSONArray(key) ?: fallback
}
