/*
 * Loads the onboarding flow config on every call, finds the screen's position in it, and answers
 * by kind from that position.
 */
package app.onboarding

import android.content.Context
import app.onboarding2.OnboardingFlowLoader
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig
import kotlinx.coroutines.CoroutineScope
import screens.OnboardingScreen

/**
 * Asks whether the onboarding flow still needs [screen], so that the splash screen preloads its
 * ads only then. Kind 1: the screen is in the flow (the resolved config holds it, enabled). Kind 0:
 * the flow has not yet gone past it (its place is at or after OnboardingFlowHelper.currentIndex).
 * The continuation is not used.
 */
class LanguageSupportChecker(
    private val context: Context,
    private val screen: OnboardingScreen,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The loader's second argument is false; a null config counts as the screen being absent.
        val config = OnboardingFlowLoader(context, false).loadRemoteConfig() as OnboardingFlowConfig?
        val index = config?.screens?.indexOfFirst { OnboardingScreen.fromId(it.id) == screen } ?: -1
        // index is -1 when the config, its screen list or a match is missing, so every kind
        // answers false then. Any kind other than 1 takes the else branch: a screen at index 2
        // gives true with currentIndex 1 and false with currentIndex 3.
        return when (kind) {
            1 -> index >= 0
            else -> index >= 0 && index >= OnboardingFlowHelper.currentIndex
        }
    }
}
