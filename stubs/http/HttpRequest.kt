// The HTTP library's request (Volley), under the name app.net.ConfigSource reads it by.
package http

typealias HttpRequest = com.android.volley.Request<*>
