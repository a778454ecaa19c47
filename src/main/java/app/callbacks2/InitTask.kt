/*
 * A no-argument function object runs one of three UI actions chosen by mode, over four untyped
 * slots whose meaning depends on that mode. Mode 0 reveals a text view once and launches a
 * main-dispatcher coroutine. Mode 1 marks a street-view place as favourite, and any other mode
 * configures a player WebView and loads its HTML page. Slots are cast only when invoke runs, so a
 * mismatched combination fails there with ClassCastException.
 */
package app.callbacks2

import android.app.Dialog
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import callbacks.ListenerCallback
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity
import app.dispatch.CallbackHandler
import app.callbacks.PlaceActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PlayerListener
import app.callbacks3.ActionHandler
import org.json.JSONObject
import app.ui.adapter.PlaceListAdapter
import player.PlayerChromeClient
import player.PlayerContainer
import app.database.schema.ActivityTaskContinuation
import app.callbacks.Utils.appendChar
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

class InitTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int,
) : () -> Any? {

    /**
     * The last argument is discarded, and this constructor always builds mode 1.
     */
    constructor(
        place: StreetViewPlaces,
        adapter: PlaceListAdapter,
        favIcon: ImageView,
        listener: PlaceActionListener,
        ignored: Int,
    ) : this(place as Any?, adapter, favIcon, listener, 1)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val shown = first as Ref.BooleanRef
                val binding = second as CallbackHandler
                val unlockDialog = third as Dialog
                val activity = fourth as SettingsActivity
                // The shared BooleanRef makes this block run at most once across every invocation
                // that holds the same ref.
                if (!shown.element) {
                    shown.element = true
                    (binding.target as TextView).setVisibility(View.VISIBLE)
                    CoroutineScope(Dispatchers.Main).launch(
                        block = ActivityTaskContinuation(unlockDialog, activity, null, 17)
                    )
                }
            }
            1 -> {
                val front = first as StreetViewPlaces
                val adapter = second as PlaceListAdapter
                val imgFav = third as ImageView
                val callbacks = fourth as PlaceActionListener
                // An already-favourite place only gets a toast. Otherwise the icon, timestamp and
                // flag all change before updatePlace is called, so the listener receives the
                // object with isFave and lastUpdated already set.
                if (front.isFave) {
                    Toast.makeText(adapter.context, R.string.already_fav, Toast.LENGTH_SHORT).show()
                } else {
                    imgFav.setImageResource(R.drawable.ic_heart_fav)
                    front.lastUpdated = System.currentTimeMillis()
                    front.isFave = true
                    callbacks.updatePlace(front)
                }
            }
            else -> {
                val adapter = first as PlayerContainer
                val playerVars = second as ActionHandler
                val videoId = third as String?
                val playerListener = fourth as PlayerListener

                val webView = adapter.webView
                webView.initListener = ListenerCallback(playerListener, 1)
                val settings = webView.settings
                // WebView exposes interfaces added with addJavascriptInterface only to pages
                // loaded afterwards, so this setup runs before loadDataWithBaseURL.
                settings.javaScriptEnabled = true
                // This lets media start without a user tap.
                settings.mediaPlaybackRequiresUserGesture = false
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                webView.addJavascriptInterface(webView.playerBridge, "YouTubePlayerBridge")
                webView.addJavascriptInterface(webView.playerCallbacks, "YouTubePlayerCallbacks")

                // Load the player page with the video id and player vars injected
                val stream = webView.resources.openRawResource(R.raw.ayp_youtube_player)
                // use closes the raw resource stream even when reading fails, and any read error
                // is rethrown as a RuntimeException that drops the original cause.
                val html = stream.use {
                    try {
                        BufferedReader(InputStreamReader(it, "utf-8")).readLines().joinToString("\n")
                    } catch (e: Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }
                // A null videoId inserts the bare token undefined, while a non-null id goes
                // through appendChar with quote characters. The false argument keeps both
                // replacements case-sensitive.
                val page = html.replace(
                    "<<injectedVideoId>>",
                    if (videoId != null) appendChar('\'', "'", videoId) else "undefined",
                    false
                ).replace("<<injectedPlayerVars>>", playerVars.toString(), false)
                // getString throws JSONException when origin is missing. The origin becomes the
                // base URL the page is loaded under.
                val origin = (playerVars.target as JSONObject).getString("origin")
                webView.loadDataWithBaseURL(origin, page, "text/html", "utf-8", null)

                // Tell WebView to use WebChromeClient
                webView.webChromeClient = PlayerChromeClient(webView)
            }
        }
        return Unit
    }
}
