package screens

/** The premium screens that the onboarding flow can open. */
enum class PremiumTarget { TOGGLE, ZIPPO, BLACK, THREE_PLAN }
