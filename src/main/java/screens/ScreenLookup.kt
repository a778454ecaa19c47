package screens

/** Finds the onboarding screen that a config entry's key names. */
object ScreenLookup {
    /** The screen with this key, or null for an unknown or missing key. */
    @JvmStatic
    fun lookup(key: String?): OnboardingScreen? = OnboardingScreen.fromId(key)
}
