/*
 * Routes many unrelated callback interfaces through one class, with the integer kind fixed at
 * construction picking the branch each method runs. Its branches cover extractor array creation,
 * listener event forwarding, Firebase Sessions component creation and event encoding, player error
 * reporting, window inset padding, failure logging, purchase event data and an AppsFlyer
 * session-ready hook. The only state is kind, so an instance behaves the same on every call.
 * Callers must pass the kind that matches the interface the instance is registered under, because
 * an unmatched kind falls to each method's else branch.
 */
package app.callbacks

import android.util.Log
import android.view.View
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.share.SessionReadyListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import java.util.concurrent.CancellationException

// One class serving many callbacks; kind selects what an instance does.
class MultiListener(val kind: Int) :
    s.a_2,
    u4.q_2,
    b7.s_2,
    w3.k,
    ch.a_2,
    bc.e_2,
    cg.f_2,
    androidx.core.view.OnApplyWindowInsetsListener,
    OnFailureListener,
    SessionReadyListener,
    PurchaseClient.SubscriptionPurchaseEventDataSource,
    PurchaseClient.InAppPurchaseEventDataSource {

    /**
     * The source argument is discarded and only kind is kept, so instances built through either
     * constructor behave identically.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * Ignores the error for every kind.
     */
    override fun a(providerValue: com.google.android.ump.FormError?) {}

    /**
     * Kinds 0 and 12 only cast obj, so a value of the wrong type throws ClassCastException before
     * anything is returned. Any other kind casts obj to ci.k0, turns it into a string through
     * ci.l0_2.b.b, logs a SESSION_START line whatever the event holds, and returns that string as
     * UTF-8 bytes.
     */
    override fun apply_2(obj: Any?): Any? = when (kind) {
        0 -> {
            obj as List<*>?
            null
        }
        12 -> {
            obj as Void?
            c1.g_2.b
        }
        else -> {
            val sessionEvent = obj as ci.k0
            val data = ci.l0_2.b.b(sessionEvent)
            ci.m_2.SESSION_START
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
            data.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * Kind picks which listener method receives the call. Kind 10 and the else branch call methods
     * with no arguments, so the event itself is dropped for them.
     */
    override fun c(listener: b7.r_2, event: b7.t_2) {
        when (kind) {
            7 -> listener.b(event)
            8 -> listener.d(event)
            9 -> listener.e(event)
            10 -> listener.a()
            else -> listener.c()
        }
    }

    /**
     * Each branch builds a new one-element array, so every call returns fresh objects. Kind 6
     * builds b6.i0_2 from 1, 1, r5.h_2.ha, a w3.w_2 made from 0L, and a b6.f_2 made from 0 and
     * hf.r1_2.e.
     */
    override fun createExtractors(): Array<u4.n_2> = when (kind) {
        1 -> arrayOf<u4.n_2>(a5.b_2())
        2 -> arrayOf<u4.n_2>(b6.a_2())
        3 -> arrayOf<u4.n_2>(b6.c_2())
        4 -> arrayOf<u4.n_2>(b6.d_2(0))
        5 -> arrayOf<u4.n_2>(b6.c0_2())
        6 -> {
            val timestamp = w3.w_2(0L)
            val emptyList = hf.q0_2.b
            val regularEmptyList = hf.r1_2.e
            val payloadFactory = b6.f_2(0, regularEmptyList)
            val parserFactory = r5.h_2.ha
            arrayOf<u4.n_2>(
                b6.i0_2(
                    1,
                    1,
                    parserFactory,
                    timestamp,
                    payloadFactory
                )
            )
        }
        else -> arrayOf<u4.n_2>(c6.d_2())
    }

    /**
     * Both branches pass the same container; kind 19 goes to FirebaseSessionsRegistrar.b and every
     * other kind to FirebaseSessionsRegistrar.a.
     */
    override fun d(container: w.l1_2): Any? = when (kind) {
        19 -> FirebaseSessionsRegistrar.b(container)
        else -> FirebaseSessionsRegistrar.a(container)
    }

    /**
     * The cast to t3.g0_2 runs before the branch, so a non-matching argument throws for every
     * kind. Kind 13 reports a player error that wraps a release-timeout exception with the values
     * 2 and 1003, and every other kind reports the first rendered frame.
     */
    override fun invoke(playerListener: Any?) {
        val p0 = playerListener as t3.g0_2
        when (kind) {
            13 -> {
                val state = c4.g0_2.h0
                val exception = androidx.fragment.app.c0_2("Player release timed out.")
                p0.onPlayerError(
                    c4.n_2(2, exception, 1003)
                )
            }
            else -> p0.onRenderedFirstFrame()
        }
    }

    /**
     * Kinds 21, 22 and 24 pad the view at top and bottom from the insets and keep left and right
     * at zero, while the else branch pads only the bottom. Kind 21 passes type mask 655 and the
     * others pass 519. Every branch returns the incoming insets unchanged instead of consuming
     * them.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: androidx.core.view.WindowInsetsCompat
    ): androidx.core.view.WindowInsetsCompat {
        when (kind) {
            21 -> {
                val currencyConverterActivity = CurrencyConverterActivity.INITIAL_STATE
                val insets = windowInsets.getInsets(655)
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            22 -> {
                val variantHandler = FeaturesActivity.sessionCallback
                val insets = windowInsets.getInsets(519)
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            24 -> {
                val adapterStats = HomeActivity.lastLaunchSource
                val insets = windowInsets.getInsets(519)
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            else -> {
                val bVar = MainActivity.defaultState
                val t = windowInsets.getInsets(519)
                view.setPadding(0, 0, 0, t.bottom)
                return windowInsets
            }
        }
        return windowInsets
    }

    /**
     * Logs at info level with the stack trace attached; kind is ignored and nothing is retried.
     */
    override fun onFailure(e: Exception) {
        val adapterStats = HomeActivity.lastLaunchSource
        Log.i("MyRatingTag", "showInAppRating: ", e)
    }

    /**
     * Both branches return an empty map, so the list is ignored for every kind.
     */
    override fun onNewPurchases(list: List<Any?>): Map<String, Any> =
        when (kind) {
            28 -> emptyMap()
            else -> emptyMap()
        }

    /**
     * AppsFlyer start runs only after the log step. A CancellationException from that step is
     * rethrown and start is skipped, while any other throwable is passed to logMessage and start
     * still runs.
     */
    override fun onSessionReady() {
        try {
            Log.d("AppFlyer", "registerSessionReadyListener")
        } catch (e: CancellationException) {
            throw e
        } catch (th: Throwable) {
            app.ads.core.logMessage(th.localizedMessage)
        }
        AppsFlyerLib.getInstance().start(requests.ClientFactory(8))
    }
}
