/*
 * Holds two groups of helpers: language tags, where toLocale normalises before parsing so tags
 * with underscores still resolve, and a readable form of a camera target mask.
 */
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

    /** The camera use cases a target mask names (1 preview, 2 video capture, 4 image capture). */
    @JvmStatic
    fun describe(targets: Int): String {
        // Bits are tested from low to high, so names keep the order 1, 2, 4. For example, 5 gives
        // "PREVIEW|IMAGE_CAPTURE" and 0 gives an empty string.
        val names = ArrayList<String>()
        if (targets and 1 != 0) names.add("PREVIEW")
        if (targets and 2 != 0) names.add("VIDEO_CAPTURE")
        if (targets and 4 != 0) names.add("IMAGE_CAPTURE")
        return names.joinToString("|")
    }
}
