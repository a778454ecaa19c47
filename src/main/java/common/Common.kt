package common

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.core.hasLocationPermission as activityHasLocationPermission
import app.ads.core.hasNetworkConnection
import app.ads.core.isActivityAlive as activityIsAlive
import app.ads.core.isWebViewAvailable as contextHasWebView
import app.ads.core.logMessage as logLine
import app.ads.core.runDebounced as runOnceDebounced
import app.ads.core.setGone as viewSetGone
import app.ads.core.setVisible as viewSetVisible
import app.ads.core.showAdAndRun as activityShowAdAndRun

// The app's helpers of app.ads.core in the form the home screen calls them: the receiver as the
// first argument.

fun hasInternetConnection(context: Context): Boolean = context.hasNetworkConnection()

fun hasLocationPermission(activity: Activity): Boolean = activity.activityHasLocationPermission()

fun isActivityAlive(activity: Activity?): Boolean = activity.activityIsAlive()

fun isWebViewAvailable(context: Context): Boolean = context.contextHasWebView()

fun logMessage(message: String?) = logLine(message)

fun runDebounced(listener: () -> Unit) = runOnceDebounced(listener)

fun View.setGone() = viewSetGone()

fun View.setVisible() = viewSetVisible()

fun showAdAndRun(activity: AppCompatActivity, screenName: String, listener: () -> Unit) =
    activity.activityShowAdAndRun(screenName, listener)
