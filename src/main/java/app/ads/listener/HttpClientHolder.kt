/*
 * A shared, mutable OkHttp client slot that stays null until something assigns it.
 */
package app.ads.listener

import okhttp3.OkHttpClient

/** The app's shared HTTP client, built by the home screen; web requests go out through it. */
object HttpClientHolder {
    @JvmField
    var client: OkHttpClient? = null
}
