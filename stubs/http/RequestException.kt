// The HTTP library's error for a request that cannot be made (Volley's AuthFailureError, which its
// header and body getters throw), under the name app.net.ConfigSource reads it by.
package http

typealias RequestException = com.android.volley.AuthFailureError
