package binding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of activity_permission_screen that the permission screen keeps. */
class CacheClient(
    val root: ConstraintLayout,
    val allowPermissionBtn: AppCompatTextView,
    val allowPermissionBtnAllowed: AppCompatTextView,
    val goBtn: AppCompatTextView,
)
