package app.dispatch2

import android.view.Window

/** Hands a toolbar's menu item selections to the window callback. */
class MenuSelector(val windowCallback: Window.Callback)
