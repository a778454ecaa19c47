/*
 * Passes target and role to MultiRoleHandler unchanged and adds one mutable view, null until set.
 */
package app.ui

import android.view.View
import app.player.MultiRoleHandler

/**
 * The insets handler used from API 30 on, where MultiRoleHandler serves older releases; it also
 * keeps the view whose window insets it controls.
 */
class ModernInsetsController(target: Any, role: Int) : MultiRoleHandler(target, role) {
    var view: View? = null
}
