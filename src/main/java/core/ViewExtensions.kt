package core

import android.view.View
import app.ads.core.AdConfig
import kotlinx.coroutines.CoroutineExceptionHandler

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

/** The app-wide handler that only logs exceptions a coroutine leaves unhandled. */
val exceptionHandler: CoroutineExceptionHandler
    get() = AdConfig.EXCEPTION_HANDLER

/** Hides the view but keeps its space. */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** Logs the message as an error. */
fun String?.logError() {
    android.util.Log.e("AppError", toString())
}
