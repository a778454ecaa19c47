/*
 * Lets a clear-button click reach the field and refresh the input's state.
 */
package textinput

import android.widget.EditText

/** A text field with a clear button: the click empties [editText], then [refreshState] runs. */
interface ClearableInput {
    val editText: EditText?

    fun refreshState()
}
