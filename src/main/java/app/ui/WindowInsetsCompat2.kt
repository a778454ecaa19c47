package app.ui

import android.view.WindowInsets

/** A window's insets as a listener receives them. */
class WindowInsetsCompat2(val insets: WindowInsets?)
