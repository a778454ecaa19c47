/*
 * Small extension helpers for click listeners and error logging.
 */
package core

import android.view.View

fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Logs the message as an error. */
fun String?.logError() {
    // A null receiver logs the text "null".
    android.util.Log.e("AppError", toString())
}
