/*
 * Shows the privacy policy page in a WebView when the device reports an internet-capable network.
 * Otherwise it hides the WebView and shows a no-internet message instead. The check runs only
 * once, in onCreate, and the lifecycle callbacks log screen-view events.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.fenberia.penorama.liveearthmap.databinding.ActivityPrivacyBinding
import app.ads.core.applyWindowInsets

class PrivacyActivity : BaseActivity() {
    lateinit var binding: ActivityPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        logScreenView("privacy_activity_on_create")

        // The back control goes through onBackPressed, so it behaves the same as the system back
        // button.
        binding.backPrivacy.setOnClickListener {
            onBackPressed()
        }

        // Check if the device has an active internet connection
        if (hasInternetConnection()) {
            // If the internet is available, load the content
            binding.webViewPrivacy.loadUrl("https://policy.example/privacy")
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            binding.webViewPrivacy.webViewClient = WebViewClient()
            binding.webViewPrivacy.settings.javaScriptEnabled = true
            binding.webViewPrivacy.settings.pluginState = WebSettings.PluginState.ON
            binding.webViewPrivacy.settings.useWideViewPort = true
            binding.webViewPrivacy.settings.loadWithOverviewMode = true
            binding.webViewPrivacy.settings.mediaPlaybackRequiresUserGesture = true
            binding.webViewPrivacy.settings.saveFormData = true
            binding.webViewPrivacy.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.webViewPrivacy.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            binding.webViewPrivacy.settings.domStorageEnabled = true
        } else {
            // If no internet, display a "no internet" message
            binding.webViewPrivacy.visibility = View.INVISIBLE
            // The WebView is made INVISIBLE rather than GONE, so it still takes up its layout
            // space while the message shows.
            binding.noInternetTextPrivacy.visibility = View.VISIBLE
        }
    }

    /**
     * Checks if the device has an active internet connection.
     * @return true if there is an active internet connection, false otherwise.
     */
    private fun Context.hasInternetConnection(): Boolean {
        // Reads the capabilities of the active network. With no active network, the null result is
        // not equal to true, so this gives false. It checks only that the network declares
        // internet capability, not that it can actually reach anything.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * Pause and resume each log a screen-view event, so every return to this page is recorded.
     */
    override fun onPause() {
        super.onPause()
        logScreenView("privacy_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("privacy_activity_on_resume")
    }


}
