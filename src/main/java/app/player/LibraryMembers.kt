package app.player

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import app.menu.MenuCallback
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The appcompat and Material fields that MultiRoleHandler's copied callbacks read, under the
// names it reads them by. The libraries keep them private, so they are read by reflection.

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The menu view's menu callback, when it is one of this app's. */
internal val ActionMenuView.v: MenuCallback?
    get() = field(ActionMenuView::class.java, "mMenuBuilderCallback") as? MenuCallback

/** The menu view's item click listener. */
internal val ActionMenuView.A: Any?
    get() = field(ActionMenuView::class.java, "mOnMenuItemClickListener")

/** The toolbar's menu host. */
internal val Toolbar.G: MenuHostHelper
    get() = field(Toolbar::class.java, "mMenuHostHelper") as MenuHostHelper

/** The toolbar's item click listener. */
internal val Toolbar.I: Any?
    get() = field(Toolbar::class.java, "mOnMenuItemClickListener")

/** True when a menu provider of the host handled the item. */
internal fun MenuHostHelper.a(menuItem: MenuItem): Boolean = onMenuItemSelected(menuItem)

/** The behaviour's callbacks. */
@Suppress("UNCHECKED_CAST")
internal val BottomSheetBehavior<*>.Y: MutableList<Any?>
    get() = field(BottomSheetBehavior::class.java, "callbacks") as MutableList<Any?>

/** Whether the behaviour may swipe the view away. */
internal fun SwipeDismissBehavior<*>.v(view: View): Boolean = canSwipeDismissView(view)

/** The behaviour's swipe direction. */
internal val SwipeDismissBehavior<*>.d: Int
    get() = field(SwipeDismissBehavior::class.java, "swipeDirection") as Int
