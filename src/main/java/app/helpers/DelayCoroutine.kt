package app.helpers

import android.content.Context

/** The update information source of the in-app update chain, read in the app's context. */
class DelayCoroutine(val context: Context) : UpdateInfoSource()
