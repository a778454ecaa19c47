package formatting

import java.util.Locale

/** Language tags as the screens store and apply them. */
object CoordinateFormatter {
    /** A stored tag trimmed, with underscores as hyphens ("pt_BR" gives "pt-BR"); blank gives "". */
    @JvmStatic
    fun normalizeLanguage(tag: String): String = tag.trim().replace('_', '-')

    /** The locale of a tag; a blank tag gives en-US. */
    @JvmStatic
    fun toLocale(tag: String): Locale =
        if (tag.isBlank()) Locale.forLanguageTag("en-US") else Locale.forLanguageTag(normalizeLanguage(tag))
}
