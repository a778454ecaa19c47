// The HTTP library's header (Volley), under the name app.net.ConfigSource reads it by.
package http

typealias HttpHeader = com.android.volley.Header
