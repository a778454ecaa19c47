/*
 * Extends BottomSheetDialog to keep the sheet view and an insets listener that callers set.
 */
package app.sheet

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog that keeps its sheet's view and the listener of its window insets. */
open class ActionSheet(context: Context, val sheetView: View?) : BottomSheetDialog(context) {
    var insetsListener: SheetInsetsListener? = null

    /** Creates the sheet's behavior, which its first read does. */
    fun initBehavior() {
        behavior
    }
}
