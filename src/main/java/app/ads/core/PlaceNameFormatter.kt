/*
 * Builds a display label for a place-title string resource, adding the localized country name when
 * a region code is known for that resource. The lazily built countryNames map supplies codes for
 * most titles, and a second map serves as fallback. getPlaceName resolves the code and asks
 * java.util.Locale for the country's name in the device's default locale. It then joins title and
 * name through a format resource, or returns the bare title when no name can be found.
 */
@file:JvmName("PlaceNameFormatter")

package app.ads.core

import android.content.Context
import com.fenberia.penorama.liveearthmap.R
import java.util.Locale
import kotlin.text.isBlank

/**
 * Maps title resource ids to lower-case two-letter region codes. The map is created on the first
 * read of countryNames.value and reused after that. Several ids share a code, such as place_1 and
 * place_3, which both give fr.
 */
val countryNames = lazy {
    mapOf(
        R.string.place_1 to "fr",
        R.string.place_2 to "us",
        R.string.place_3 to "fr",
        R.string.place_4 to "us",
        R.string.place_5 to "no",

        R.string.place_6 to "in",
        R.string.place_7 to "br",
        R.string.place_8 to "gb",
        R.string.place_9 to "eg",
        R.string.place_10 to "us",

        R.string.place_11 to "us",
        R.string.place_12 to "au",
        R.string.place_13 to "mx",
        R.string.place_14 to "fr",
        R.string.place_15 to "us",

        R.string.place_16 to "it",
        R.string.place_17 to "th",
        R.string.place_18 to "jp",
        R.string.place_19 to "nz",
        R.string.place_20 to "it",

        R.string.place_21 to "jo",
        R.string.place_22 to "et",
        R.string.place_23 to "np",
        R.string.place_24 to "lk",
        R.string.place_25 to "pk",

        R.string.place_26 to "bd",
        R.string.place_27 to "fr",
        R.string.place_28 to "it",
        R.string.place_29 to "pt",
        R.string.place_30 to "be",

        R.string.place_31 to "nl",
        R.string.place_32 to "is",
        R.string.place_33 to "ca",
        R.string.place_34 to "gb",
        R.string.place_35 to "de",

        R.string.place_36 to "cz",
        R.string.place_37 to "gb",
        R.string.place_38 to "va",
        R.string.place_39 to "no",
        R.string.place_40 to "sg",

        R.string.place_41 to "sg",
        R.string.place_42 to "jp",
        R.string.place_43 to "ch",
        R.string.place_44 to "hu",
        R.string.place_45 to "at",

        R.string.place_46 to "br",
        R.string.place_47 to "br",
        R.string.place_48 to "cn",
        R.string.place_49 to "hk",
        R.string.place_50 to "cn"
    )
}

/**
 * Resolves the title text first so that every early return can hand it back unchanged. The region
 * code comes from countryNames, then from the fallback map, and a miss in both ends the lookup.
 */
fun Context.getPlaceName(titleRes: Int): String {
    val title = getString(titleRes)
    // Titles without a mapped country are returned unchanged. The street sights' titles are
    // mapped by SwitchSupplier kind 22.
    val iso = countryNames.value[titleRes]
        ?: (androidx.room.SwitchSupplier(22).invoke() as Map<*, *>)[titleRes] as String? ?: return title

    // A region-only Locale names the country in the device's language, so with an English default
    // the code fr would give France.
    val country = Locale("", iso).getDisplayCountry(Locale.getDefault())
    // A blank name, or a name equal to the code, means Locale had no name for it, so the title is
    // left as it is.
    if (country.isBlank() || country == iso) return title

    // The format resource receives the title first and the country name second.
    return getString(R.string.place_with_country, title, country)
}
