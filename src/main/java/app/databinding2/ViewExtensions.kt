/*
 * Sets a view's background tint from text.
 */
package app.databinding2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

/** Tints this view's background with [color], a colour string such as "#FF5722". */
fun View.applyColor(color: String) {
    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
    backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
}
