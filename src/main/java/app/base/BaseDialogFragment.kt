package app.base

import androidx.fragment.app.DialogFragment

/** The app's dialog fragments, such as the exit dialog. */
open class BaseDialogFragment : DialogFragment()
