/*
 * A plain holder with no behaviour of its own.
 */
package app.databinding2

/**
 * Holder picked by kind. Kind 2: the views of one language row (item_app_lang). Kind 5: the parts
 * of client metrics being collected from the event store (header, entries, footer, name).
 */
class ItemLangBinding(
    val root: Any?,
    val selectedImage: Any?,
    val tvFlag: Any?,
    val tvLanguage: Any?,
    val kind: Int,
) {
    /**
     * The kind-only form leaves all four view fields null; header, entries and footer start null
     * and name starts empty.
     */
    constructor(kind: Int) : this(null, null, null, null, kind)

    var header: Any? = null
    var entries: MutableList<Any>? = null
    var footer: Any? = null
    var name: String = ""
}
