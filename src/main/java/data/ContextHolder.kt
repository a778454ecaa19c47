package data

import android.content.Context

/** Holds a context for the role that kind names (1: the application's context). */
class ContextHolder(@JvmField val context: Context?, @JvmField val kind: Int)
