/*
 * Callback for a tapped option, identified by its label string.
 */
package app.callbacks

/** Told which option of an options list was tapped, by the option's label. */
interface OptionClickListener {
    fun onOptionSelected(optionId: String)
}
