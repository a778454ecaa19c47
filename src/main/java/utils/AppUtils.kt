/*
 * Gathers small static helpers: keyboard hiding by delegation, error logging under one tag, a
 * WebView feature check and view visibility toggles.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.EditText
import app.ads.core.hideKeyboard

/** Small view and startup helpers that the merged coroutine blocks call. */
object AppUtils {

    fun hideKeyboard(context: Context, view: View, editText: EditText) = context.hideKeyboard(view, editText)

    fun logError(message: String?) {
        // A null message still logs, as "unknown error".
        Log.e("AppUtils", message ?: "unknown error")
    }

    /** True when the device has a WebView, which the ads SDK needs before it is started. */
    fun isWebViewAvailable(context: Context): Boolean =
        try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
        } catch (e: Exception) {
            // Any exception from the package manager query counts as no WebView instead of
            // propagating.
            false
        }

    /**
     * GONE also gives up the view's layout space, unlike INVISIBLE.
     */
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
