// Stand-in for the networking SDK's GET request builder (obfuscated in the app as o8.a_2) that
// the home screen's weather fetch uses: the request goes out through the app's shared OkHttp
// client, and its JSON reply, or the failure, is handed to the listener on the main thread.
package o8

import android.os.Handler
import android.os.Looper
import app.ads.listener.HttpClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Receives the reply of a request as a JSON object. */
interface JsonListener {
    fun onResponse(response: JSONObject)
    fun onError(error: Exception)
}

class a_2 private constructor(private val url: String) {
    /** The priority the SDK queues the request at; this stand-in sends every request at once. */
    @JvmField
    var a: Int = 0

    fun a(): Built = Built(url)

    class Built(private val url: String) {
        fun d(listener: JsonListener) {
            val main = Handler(Looper.getMainLooper())
            val client = HttpClientHolder.client ?: OkHttpClient()
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { listener.onError(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val result: Any = try {
                        response.use {
                            if (!it.isSuccessful) IOException("HTTP ${it.code}") else JSONObject(it.body!!.string())
                        }
                    } catch (e: Exception) {
                        e
                    }
                    main.post {
                        if (result is JSONObject) listener.onResponse(result) else listener.onError(result as Exception)
                    }
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun a(url: String): a_2 = a_2(url)
    }
}
