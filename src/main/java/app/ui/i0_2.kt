package app.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** The view calls the screens make, handed on to androidx's ViewCompat. */
object i0_2 {
    @JvmStatic
    fun j(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun g(view: View, tint: ColorStateList?) = ViewCompat.setBackgroundTintList(view, tint)
}
