/*
 * Gathers top-level helpers shared across screens: view visibility and sizing, window inset and
 * system bar setup, network and WebView checks, clipboard, sharing, logging and Firebase analytics
 * events. Most are extension functions on Activity, Context, Fragment or View that keep no state.
 * The shared state is the cached webViewSupported flag, BaseActivity.firebaseAnalytics (created on
 * the first event), and MainActivity.startTime, which runDebounced reads and writes. Several
 * helpers catch failures, log them and return a fallback, but rethrow CancellationException so
 * that coroutine cancellation still propagates.
 */
package app.ads.core

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity

import app.callbacks2.ExitDialogFragment
import app.callbacks2.ReverseGeocodeLambda
import app.callbacks3.ActionHandler
import app.task.DispatchTask
import app.template.select.TemplateModel
import insets.InsetsListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ads.InterstitialAds
import java.util.Locale
import java.util.concurrent.CancellationException

@Volatile
var webViewSupported: Boolean? = null

/**
 * Converts a dimension resource to whole pixels and writes it as the view's layout height. Any
 * failure, such as a missing resource or null layout params, is logged, and the height is left as
 * it was.
 */
fun View.setViewHeightRes(context: Context, resId: Int) {
    try {
        val px = context.resources.getDimensionPixelSize(resId)
        this.layoutParams.height = px
    } catch (e: CancellationException) {
        // A cancellation is rethrown rather than logged, so a coroutine that calls this still
        // stops.
        throw e
    } catch (e: Throwable) {
        logMessage(e.localizedMessage)
    }
}

/**
 * Posts DispatchTask to run later on the view's message queue, then attaches InsetsListener(11)
 * for inset dispatches. Both receive only the arguments shown here.
 */
fun applyWindowInsets(view: View, act: AppCompatActivity) {
    view.post(DispatchTask(25, act, view))
    ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(11))
}

/**
 * Nine template entries, each pairing a string key with its preview drawable. List order is the
 * order in which they appear.
 */
val templates = listOf(
    TemplateModel("template_default", R.drawable.temp_def),
    TemplateModel("template_simple", R.drawable.temp1),
    TemplateModel("template_motivation", R.drawable.temp2),
    TemplateModel("template_good_time", R.drawable.temp3),
    TemplateModel("template_click_in", R.drawable.temp4),
    TemplateModel("template_map", R.drawable.temp5),
    TemplateModel("template_good_time_map", R.drawable.temp6),
    TemplateModel("template_capture_moments", R.drawable.temp7),
    TemplateModel("template_cleaned", R.drawable.temp8)
)

/**
 * Wraps listener in ActionHandler and hands it to InterstitialAds.showAndLoadInterstitial,
 * together with the interstitial id and flags read from AdConfig and the screen name.
 */
fun AppCompatActivity.showAdAndRun(
    screenName: String,
    listener: () -> Any?
) {
    InterstitialAds.showAndLoadInterstitial(this, AdConfig.interstitialAppId, AdConfig.appOpenEnabled, AdConfig.appOpenEnabled, screenName, ActionHandler(listener, 5), 12)
}

fun Activity.copyToClipboard(message: String) {
    // Puts message on the clipboard as plain text labelled with R.string.location, then shows a
    // long toast to confirm the copy.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(
        getString(R.string.location),
        message
    )
    clipboard.setPrimaryClip(clip)
    Toast.makeText(this, getString(R.string.location_copied), Toast.LENGTH_LONG).show()
}

fun logDebug(o: Any?, tag: String, initialMessage: String) {
    // The prefix and the value are joined by one space, so an empty prefix leaves a leading space:
    // logDebug("hi", "T", "") logs " hi".
    Log.d(tag, "$initialMessage $o")
}

fun logMessage(s: String?) {
    // A null argument is logged as the text "null" under the fixed tag "tag".
    Log.d("tag", s.toString())
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible()  {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * Sends message with an empty prefix through logDebug, so the logged line starts with a space.
 */
fun logTagged(message: String, tag: String) = logDebug(message, tag, "")

/**
 * Suspends the caller while ReverseGeocodeLambda runs as the withContext block on Dispatchers.IO,
 * then returns that block's result.
 */
suspend fun reverseGeocode(activity: Activity, lat: Double, lng: Double): Any? =
    withContext(Dispatchers.IO, ReverseGeocodeLambda(activity, lat, lng, null, 1))

/**
 * Formats a string resource with the given arguments. If formatting throws, for example because of
 * a bad format argument, the message is logged and an empty string is returned.
 */
fun Activity.getFormattedString(resId: Int, vararg formatArgs: Any): String {
    return try {
        this.getString(resId, *formatArgs)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logMessage(e.localizedMessage)
        ""
    }
}

fun Activity.hasLocationPermission(): Boolean {
    Log.d("AmbLogs", "onCreate: request 3")
    val permission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
    // Only the fine-location permission is checked. A grant of coarse location alone returns
    // false.
    return (permission == PackageManager.PERMISSION_GRANTED)
}

fun BaseActivity.setImmersiveMode() {
    // API 30 and later use the compat insets controller. Older versions set the legacy system UI
    // flags instead. Both paths hide only the navigation bar, and a swipe brings it back.
    if (Build.VERSION.SDK_INT >= 30) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val window = window
        // Insets controller matching the running API level
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // With this behaviour a swipe shows the hidden bars for a short time, and they then hide
        // again by themselves.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    } else {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}

fun Context.hideKeyboard(view: View, editText: EditText) {
    editText.clearFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns true only when the active network has a Wi-Fi, cellular or Ethernet transport. No active
 * network, no capabilities, any other transport, or an exception all give false.
 */
fun Context.hasNetworkConnection(): Boolean {
    try {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cap = cm.getNetworkCapabilities(cm.activeNetwork ?: return false)
        return when {
            cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> true
            cap?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> true
            cap?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> true
            else -> false
        }
    } catch (e: Exception) {
        return false
    }
}

/**
 * Reads the connectivity service from the context argument, not from the receiver. It applies the
 * same three transport checks as hasNetworkConnection and returns false on any null step or
 * exception.
 */
fun AppCompatActivity.isNetworkAvailable(context: AppCompatActivity): Boolean {
    return try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val cap = cm.getNetworkCapabilities(network) ?: return false
        when {
            cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } catch (e: Exception) {
        false
    }
}

fun Fragment.isViewNetworkAvailable(): Boolean {
    return try {
        // A fragment that is not attached has a null context, so the safe cast falls through to
        // false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val nw = cm.activeNetwork ?: return false
        val cap = cm.getNetworkCapabilities(nw) ?: return false
        when {
            cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } catch (e: Exception) {
        false
    }
}

fun Context.isWebViewAvailable(): Boolean {
    // Once a result is cached, it is returned for the rest of the process, whether true or false.
    webViewSupported?.let { return it }

    // Support needs the system WebView feature and a non-blank default user agent. Reading the
    // user agent loads the WebView provider, so a missing or broken provider throws here, and that
    // gives false.
    val supported = try {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            false
        } else {
            val userAgent = WebSettings.getDefaultUserAgent(applicationContext)
            !userAgent.isNullOrBlank()
        }
    } catch (t: Throwable) {
        false
    }

    if (!supported) {
        Log.w("WebViewSupport", "WebView is not available on this device; ads are disabled")
    }

    // A false result is cached too, so a later call does not retry the check.
    webViewSupported = supported
    return supported
}

fun Activity?.isActivityAlive(): Boolean {
    // A null, finishing or destroyed activity counts as not alive.
    return this != null && !this.isFinishing && !this.isDestroyed
}

/** The same check for callers that pass the activity as an argument. */
@JvmName("isActivityAliveOf")
fun isActivityAlive(activity: Activity?): Boolean = activity.isActivityAlive()

fun ImageView.loadImage(source: Int) {
    try {
        val context = this.context ?: return
        // Glide is bound to the view's context and decodes the resource as a Drawable into this
        // view. A load exception is logged and the view is left unchanged.
        Glide
            .with(context)
            .`as`(Drawable::class.java)
            .load(source)
            .into(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logMessage(e.localizedMessage)
    }
}

fun Context.logAnalyticsEvent(eventName: String) {
    try {
        // Format event name into an event key
        val formattedName = eventName
            .lowercase(Locale.getDefault())
            .replace(" ", "_")
            .replace(Regex("[,.]"), "")
            .trim()
            .take(40)

        // The bundle uses the formatted name as both the key and the value.
        val params = Bundle().apply {
            putString(formattedName, formattedName)
        }

        // Initialize Firebase only once
        if (BaseActivity.firebaseAnalytics == null) {
            // Creates the shared instance the first time it is needed and reuses it for every
            // later event. The check is not synchronized.
            BaseActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        // Log the event safely
        BaseActivity.firebaseAnalytics?.b(params, formattedName)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.logFragmentEvent(eventName: String) {
    // Does nothing when the fragment has no activity. Otherwise it logs through the application
    // context.
    activity?.applicationContext?.logAnalyticsEvent(eventName)
}


fun setupEdgeToEdge(rootView: ConstraintLayout, activity: BaseActivity) {
    // Attaches InsetsListener(12) to the root view before the window flags are changed.
    ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsListener(12))
    // Turns off the navigation bar contrast scrim, which only exists from API 29.
    if (Build.VERSION.SDK_INT >= 29) activity.window.isNavigationBarContrastEnforced = false
    activity.window.statusBarColor = activity.getColor(android.R.color.transparent)
    // The layout flags let content draw behind the transparent status bar. The light-status-bar
    // flag asks for dark icons on older versions.
    activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    val window = activity.window
    // Insets controller matching the running API level
    val controller = WindowCompat.getInsetsController(window, rootView)
    // The controller then hides the navigation bar (a swipe shows it for a moment) and also sets
    // the light status bar appearance.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.navigationBars())
    controller.isAppearanceLightStatusBars = true
}

fun Activity.shareText(message: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, message)
    }
    // Wraps the send intent in a chooser titled with R.string.share, so the user always picks the
    // target app.
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}

fun runDebounced(listener: () -> Any?) {
    val now = SystemClock.elapsedRealtime()
    // A call within 1500 ms of the last accepted one is dropped without running listener or moving
    // the timestamp. After an accepted call at 10000, a call at 11200 is dropped, but one at 11500
    // runs.
    if (now - MainActivity.startTime < 1500) return
    MainActivity.startTime = now
    listener()
}




fun View.setHeightDp(dp: Float) {
    try {
        // Converts dp to pixels with the display density and truncates the result. 48 dp at
        // density 2.0 gives 96 px, and 33 dp at 1.5 gives 49 px.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.resources.displayMetrics
        ).toInt()

        layoutParams.height = px
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logMessage(e.localizedMessage)
    }
}
