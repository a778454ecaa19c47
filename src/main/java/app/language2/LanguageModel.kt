/*
 * Holds one language option: flag resource id, name, code and selected state; the getters alias
 * these fields.
 */
package app.language2

data class LanguageModel(val flag: Int,
                         val name: String,
                         val code: String,
                         val isSelected: Boolean = false) {
    val languageCode get() = code
    val displayName get() = name
    val flagResId get() = flag
}
