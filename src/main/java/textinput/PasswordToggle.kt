/*
 * Lets a show/hide click reach the password field and then refresh the input's state.
 */
package textinput

import android.widget.EditText

/** A password field with a show/hide button: the click swaps masking, then [refreshState] runs. */
interface PasswordToggle {
    val passwordField: EditText?

    fun refreshState()
}
