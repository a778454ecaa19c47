/*
 * Pads the top of a bottom sheet by the system top inset while the sheet's top edge lies above
 * that inset, and removes the padding otherwise.
 */
package app.sheet

import android.view.View
import android.view.Window
import app.ui.WindowInsetsCompat2
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps a bottom sheet's window edge to edge while the sheet moves: the sheet's top inset is
 * padded in from the insets it was made with.
 */
class SheetInsetsListener(val sheetView: View?, val insets: WindowInsetsCompat2) :
    BottomSheetBehavior.BottomSheetCallback() {
    var window: Window? = null

    fun attach(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // With no stored insets the inset is 0, so the padding stays 0. With an inset of 72, a
        // sheet top at 40 gets a top padding of 72, and a top at 100 gets 0.
        val top = insets.insets?.systemWindowInsetTop ?: 0
        bottomSheet.setPadding(bottomSheet.paddingLeft, if (bottomSheet.top < top) top else 0,
            bottomSheet.paddingRight, bottomSheet.paddingBottom)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Every slide step redoes the padding check; the state passed is not read.
        onStateChanged(bottomSheet, 0)
    }
}
