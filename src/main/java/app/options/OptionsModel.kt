/*
 * Immutable option entry holding an icon, a name and a background colour, compared by value.
 */
package app.options

data class OptionsModel(
    val icon: Int, val optionName: String, val bgColor: Int
)
