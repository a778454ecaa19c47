/*
 * Declares only aliases, so the permission dialog's listener names resolve to the shared
 * dispatcher classes and add no behaviour.
 */
package app.callbacks2

// The home screen's permission dialog builds its listeners under these names; the merged
// dispatchers hold their bodies (ClickDispatcher2 kind 0, ActionClickListener index 1, and the
// home kinds of DialogCancelListener and DialogDismissListener).

typealias DialogCancelClickListener = ClickDispatcher2

/**
 * Renaming the aliased class changes what this name points to as well.
 */
typealias AllowButtonClickListener = ActionClickListener

typealias PermissionDialogCancelListener = DialogCancelListener

typealias PermissionDialogDismissListener = DialogDismissListener
