/*
 * Binds the privacy page's back button, WebView and no-internet message to fields, which are
 * looked up once when inflate builds the layout.
 */
package com.fenberia.penorama.liveearthmap.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of activity_privacy: the privacy policy page. */
class ActivityPrivacyBinding(
    val root: ConstraintLayout,
    val backPrivacy: ImageView,
    val webViewPrivacy: WebView,
    val noInternetTextPrivacy: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPrivacyBinding {
            // The layout is inflated unattached, so the caller must set root as content.
            val root = inflater.inflate(R.layout.activity_privacy, null, false) as ConstraintLayout
            // findViewById gives null for an absent id, and !! turns that into a
            // NullPointerException during inflate.
            return ActivityPrivacyBinding(
                root, root.findViewById<ImageView>(R.id.backPrivacy)!!, root.findViewById<WebView>(R.id.webViewPrivacy)!!,
                root.findViewById<TextView>(R.id.noInternetTextPrivacy)!!,
            )
        }
    }
}
