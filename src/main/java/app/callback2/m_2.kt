/*
 * Wraps a WebView feature name; b asks at call time whether the installed WebView supports it.
 */
package app.callback2

import androidx.webkit.WebViewFeature

/** The WebView features the message listener checks: a is array-buffer messages. */
object m_2 {
    @JvmField
    val a = Feature(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)

    class Feature(private val name: String) {
        /** Whether the installed WebView supports this feature. */
        fun b(): Boolean = WebViewFeature.isFeatureSupported(name)
    }
}
