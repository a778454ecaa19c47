/*
 * onOptionSelected calls onOptionClicked, which calls the empty onOptionClick. Overriding any one
 * of them catches calls to it and to the names above it.
 */
package app.listeners

/**
 * Told which option tile of a place grid was tapped. The adapter calls [onOptionSelected]; the
 * screens override whichever of the three names they use, and the defaults hand on down the chain.
 */
interface OptionClickListener {
    fun onOptionSelected(optionId: String) = onOptionClicked(optionId)

    fun onOptionClicked(optionId: String) = onOptionClick(optionId)

    fun onOptionClick(optionId: String) {}
}
