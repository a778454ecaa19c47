/*
 * Puts the Robolectric device online for whichever test calls it: the connectivity shadow gives
 * the active network Wi-Fi transport and the internet capability, and the package manager shadow
 * reports the WebView feature.
 */
package com.fenberia.penorama.liveearthmap.tools

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The active network has internet over Wi-Fi, as the screens check before they fetch; a phone has a WebView. */
fun online() {
    val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    org.robolectric.Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capabilities are attached to whatever network the shadow reports as active, so code that
    // reads them for activeNetwork sees Wi-Fi with internet.
    org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
}
