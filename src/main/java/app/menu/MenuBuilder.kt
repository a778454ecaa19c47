package app.menu

import android.view.Menu

/** A menu that its callback hears about. */
class MenuBuilder(val menu: Menu?)
