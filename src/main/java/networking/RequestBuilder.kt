/*
 * Builds and runs JSON GET requests. create gives a builder for a URL and the caller sets
 * priority. build fixes both into a Request, and execute queues that request on one shared
 * background thread.
 */
package networking

import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject
import responses.ResultCallback
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Builds a GET request for a JSON answer, with the [priority] its caller gives. The built request
 * runs on a background thread and hands the parsed body to its callback on the main thread; a
 * failed request is logged and reaches no callback.
 */
class RequestBuilder private constructor(val url: String) {
    var priority: Int = 0

    fun build(): Request = Request(url, priority)

    class Request(val url: String, val priority: Int) {
        fun execute(callback: ResultCallback) {
            executor.execute {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    // Both limits are in milliseconds, so connecting and each read may wait up to
                    // 15 seconds before failing.
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 15_000
                    val body = try {
                        // Any status outside 200 to 299, such as 404, becomes an IOException that
                        // is caught below, so the body is never read.
                        if (connection.responseCode !in 200..299) {
                            throw java.io.IOException("HTTP " + connection.responseCode)
                        }
                        connection.inputStream.bufferedReader().use { it.readText() }
                    } finally {
                        connection.disconnect()
                    }
                    // A body that is not a JSON object throws here and is only logged.
                    val json = JSONObject(body)
                    Handler(Looper.getMainLooper()).post { callback.onResponse(json) }
                } catch (e: Exception) {
                    Log.e("RequestBuilder", "Request failed: $url", e)
                }
            }
        }
    }

    companion object {
        /**
         * A single thread is shared by all requests, so they run strictly in the order they were
         * submitted.
         */
        private val executor = Executors.newSingleThreadExecutor()

        fun create(url: String): RequestBuilder = RequestBuilder(url)
    }
}
