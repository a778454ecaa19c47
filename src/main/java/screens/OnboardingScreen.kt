/*
 * Matches config ids to screens: fromId trims the id and compares it ignoring case, so " premium "
 * gives PREMIUM and null gives null.
 */
package screens

/** The screens an onboarding flow config names, by their ids in the config. */
enum class OnboardingScreen(val id: String) {
    SPLASH_INTERSTITIAL("SPLASH_INTERSTITIAL"),
    LANGUAGE("LANGUAGE"),
    FEATURE("FEATURE"),
    PREMIUM("PREMIUM");

    companion object {
        /** The screen with this id, ignoring case; null for an unknown or missing id. */
        @JvmStatic
        fun fromId(id: String?): OnboardingScreen? =
            entries.firstOrNull { it.id.equals(id?.trim(), ignoreCase = true) }
    }
}
