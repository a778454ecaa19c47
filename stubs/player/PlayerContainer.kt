// Stand-in for the YouTube player library's view that holds its player web view, as
// app.callbacks2.InitTask's copy of the library's set-up (its last kind) reads it: the web view
// with its ready listener and the two objects the page calls. Nothing builds one; the app plays
// videos through the served library.
package player

import android.content.Context
import android.webkit.WebView
import callbacks.ListenerCallback

class PlayerContainer(val webView: PlayerWebView)

class PlayerWebView(context: Context) : WebView(context) {
    var initListener: ListenerCallback? = null
    val playerBridge = Any()
    val playerCallbacks = Any()
}
