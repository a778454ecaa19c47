package component

import android.content.Context

/** The application's component: what its providers are built from. */
open class AppComponent(val context: Context)
