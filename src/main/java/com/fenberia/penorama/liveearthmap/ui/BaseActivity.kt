/*
 * Applies a saved app language before an activity's resources load, runs tamper checks in the
 * persistent-state onCreate, and sends Firebase Analytics events. One FirebaseAnalytics reference
 * lives in the companion object and is shared by every subclass and by static callers.
 * logAnalyticsEvent only logs an error while that reference is unset, whereas the instance logging
 * methods create it lazily from the activity. attachBaseContext reads langCode from
 * LIVE_STREET_PREFS, so a language picker must store the code there before an activity is
 * recreated.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.PersistableBundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenberia.penorama.liveearthmap.R

import app.ads.core.logMessage

import app.ui.WindowCompatHelper

import androidx.activity.enableEdgeToEdge

import formatting.CoordinateFormatter

import fileutils.FileUtils

import contextwrapper.LocaleContextWrapper

import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

open class BaseActivity : AppCompatActivity() {
    companion object {

        /**
         * Null until onCreate or one of the instance logging methods assigns it; static callers
         * depend on that having happened.
         */
        var firebaseAnalytics: FirebaseAnalytics? = null

        /**
         * Returns true only when the active network reports a Wi-Fi, cellular or Ethernet
         * transport. No active network, no capabilities or any other transport gives false. It
         * checks transport type only, not NetworkCapabilities validation.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.activeNetwork?.let { activeNetwork ->
                connectivityManager.getNetworkCapabilities(activeNetwork)?.let { capabilities ->
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        fun hasInternet(context: Context): Boolean = isNetworkAvailable(context)

        /**
         * Fits names to 40 characters. Spaces become underscores, hyphens are replaced only when
         * the name is still over 40, and the result is then truncated and lowercased. For example,
         * "Map Screen-Opened" becomes "map_screen-opened" with its hyphen kept.
         */
        fun logAnalyticsEvent(bundle: Bundle, event: String) {
            val maxEventLength = 40
            var cleanedEvent = event.replace(" ", "_")
            if (cleanedEvent.length > maxEventLength) {
                cleanedEvent = cleanedEvent.replace("-", "_")
                if (cleanedEvent.length > maxEventLength) {
                    cleanedEvent =
                        cleanedEvent.substring(0, minOf(cleanedEvent.length, maxEventLength))
                }
            }

            cleanedEvent = cleanedEvent.lowercase()

            // A local copy lets Kotlin smart-cast the mutable companion var.
            val analytics = firebaseAnalytics
            if (analytics != null) {
                analytics.b(bundle, cleanedEvent)

                Log.i("post analytic events robin", "postAnalytic: $event")
            } else {
                Log.e("FirebaseAnalytics", "Not initialised")
            }
        }
    }

    /**
     * Runs before onCreate, so the locale chosen here governs every resource the activity loads.
     */
    override fun attachBaseContext(context: Context) {
        // Step 1: Read langCode before creating the configuration context.
        // If no value has been saved yet, return with the unmodified context so
        // the device's own language configuration is used.
        val prefs = context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
        // With no stored key, the device's own locale stays in effect.
        if (!prefs.contains("langCode")) {
            super.attachBaseContext(context)
            return
        }

        // Step 2: A langCode was saved.
        // Defer to the shared CoordinateFormatter helper to resolve the language tag.
        val saved = prefs.getString("langCode", Locale.getDefault().language)
            ?: Locale.getDefault().language
        val lang = CoordinateFormatter.normalizeLanguage(saved)

        val config = context.resources.configuration
        if (lang.isNotEmpty()) {
            // Blank tags fall back to en-US; underscores become hyphens for forLanguageTag.
            val locale = if (lang.isBlank()) {
                Locale.forLanguageTag("en-US")
            } else {
                Locale.forLanguageTag(lang.replace('_', '-'))
            }
            Locale.setDefault(locale)
            config.setLocale(locale)
        }

        // The configuration context carries the modified locale, and LocaleContextWrapper around
        // it becomes this activity's base context.
        val newConfig = context.createConfigurationContext(config)
        super.attachBaseContext(LocaleContextWrapper(newConfig))
        // Apply the saved locale (including its layout direction) to the base context's resources.
        val activeContext = baseContext
        val resources = activeContext.resources
        val targetLocale = CoordinateFormatter.toLocale(lang)
        val config2 = resources.configuration
        config2.setLocale(targetLocale)
        resources.updateConfiguration(config2, resources.displayMetrics)
    }

    /**
     * Lowercases with the default locale, turns spaces into underscores, drops commas and periods,
     * trims and keeps 40 characters. For example, "Open Map, Now." becomes "open_map_now". The
     * cleaned name is both bundle key and value, and exceptions are printed, never thrown.
     */
    fun logCustomEvent(eventName: String) {
        try {
            val maxEventLength = 40
            val cleanedEvent = eventName
                .lowercase(Locale.getDefault())
                .replace(" ", "_")
                .replace("[,.]".toRegex(), "")
                .trim()
                .take(maxEventLength)

            val bundle = Bundle()
            bundle.putString(cleanedEvent, cleanedEvent)
            Log.i("MyTestingTag", "postAnalytic 2: ${firebaseAnalytics}")
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            firebaseAnalytics?.b(bundle, cleanedEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No cleaning is done, so the name reaches the bundle and the analytics call exactly as given,
     * null included.
     */
    fun logSimpleEvent(eventName: String?) {
        try {
            val bundle = Bundle()
            bundle.putString(eventName, eventName)

            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            firebaseAnalytics?.b(bundle, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the standard screen_view event with the SCREEN_NAME parameter, creating the shared
     * instance first if needed.
     */
    fun logScreenView(screenName: String?) {
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            Log.i("current_analytic", "postAnalytic 1: ${firebaseAnalytics}")
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            firebaseAnalytics?.b(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        enableEdgeToEdge()
        // Tracer, Frida, root and debugger checks; any hit opens TamperActivity.
        val tampered = run {
            try {
                val pid = android.os.Process.myPid()
                // In procfs, TracerPid is nonzero while another process is ptrace-attached to this
                // one. A missing line counts as 0.
                val status = FileUtils.readText(File("/proc/$pid/status"))
                val tracerPid = Regex("TracerPid:\\s*(\\d+)").find(status)
                    ?.groupValues?.get(1)?.toIntOrNull() ?: 0
                Log.d("TamperDetection", "isTracerAttached: tracerPid is $tracerPid")
                if (tracerPid != 0) {
                    return@run true
                }
            } catch (e: Exception) {
                // Status not readable; continue with the next check.
            }
            val fridaPaths = listOf(
                "/data/local/tmp/frida-server",
                "/system/bin/frida-server",
                "/system/xbin/frida-server"
            )
            if (fridaPaths.any { File(it).exists() }) {
                return@run true
            }
            try {
                val pid = android.os.Process.myPid()
                // The process memory map is scanned for frida or gadget libraries loaded into this
                // app.
                val maps = FileUtils.readText(File("/proc/$pid/maps"))
                if (maps.contains("frida") || maps.contains("gadget")) {
                    return@run true
                }
            } catch (e: Exception) {
                // Memory maps not readable; continue with the next check.
            }
            val suPaths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
            )
            if (suPaths.any { File(it).exists() }) {
                return@run true
            }
            try {
                // Counts as a hit whenever exec starts su without throwing. Where no su binary
                // exists, exec throws and the catch moves on.
                if (Runtime.getRuntime().exec("su") != null) {
                    return@run true
                }
            } catch (e: Exception) {
                // su is not available.
            }
            Debug.isDebuggerConnected() || Debug.waitingForDebugger()
        }
        // Starting TamperActivity does not finish this activity; setup below still runs.
        if (tampered) {
            val intent = Intent(this, TamperActivity::class.java)
            try {
                startActivity(intent)
            } catch (e: CancellationException) {
                // CancellationException is rethrown so cancellation propagates; other failures are
                // only logged.
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
        }
        // From Android Q the helper makes the navigation bar transparent; earlier versions get a
        // white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompatHelper.setTransparentNavigationBar(window)
        } else {
            window.navigationBarColor = getColor(R.color.white)
        }
        // Replaces the shared reference on every persistent-state creation.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

}
