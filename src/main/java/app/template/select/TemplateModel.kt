/*
 * Pairs a template id, matched against the saved preference, with its drawable.
 */
package app.template.select

data class TemplateModel(
    val templateId: String,
    val drawableRes: Int
)
