/*
 * Receives an already parsed JSON object rather than raw response text.
 */
package responses

import org.json.JSONObject

/** Gets the JSON body of a request's answer. */
interface ResultCallback {
    fun onResponse(response: JSONObject)
}
