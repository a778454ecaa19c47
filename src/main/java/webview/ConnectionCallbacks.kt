/*
 * An implementation answers four calls. createWebView takes the WebView it serves and returns that
 * view's boundary provider; the other three take no arguments and describe the provider as a
 * whole.
 */
package webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView provider factory as the support library reads it: features, providers, statics. */
interface ConnectionCallbacks {
    fun supportedFeatures(): Array<String>

    fun createWebView(view: WebView): WebViewProviderBoundaryInterface

    fun getProfileStore(): ProfileStoreBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface
}
