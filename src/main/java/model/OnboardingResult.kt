package model

/** The result an onboarding step hands back to the coroutine that waits for it. */
class OnboardingResult
