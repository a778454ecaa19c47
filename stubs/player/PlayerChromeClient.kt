// Stand-in for the YouTube player library's chrome client of its player web view, which
// app.callbacks2.InitTask's copy of the library's set-up installs; it shows nothing full screen.
package player

import android.webkit.WebChromeClient

class PlayerChromeClient(val webView: PlayerWebView) : WebChromeClient()
