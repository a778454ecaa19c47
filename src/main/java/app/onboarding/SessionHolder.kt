/*
 * Holds per-run fallback flows, a callback and a context, all nullable and set by callers, along
 * with one default flow in the companion.
 */
package app.onboarding

import android.content.Context
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig
import com.fenberia.penorama.liveearthmap.obflow.entity.RemoteScreenConfig

/**
 * The fallback onboarding flows of this session: one for the first run, one for later runs. They
 * stand when the remote config gives none.
 */
class SessionHolder {
    var firstRunConfig: OnboardingFlowConfig? = null
    var laterRunConfig: OnboardingFlowConfig? = null
    var callback: Any? = null
    var context: Context? = null

    /**
     * defaultConfig is a single instance shared by every holder, built when the companion first
     * loads, with both screens enabled.
     */
    companion object {
        /** Used when no per-run fallback is set: language, then the feature pages. */
        val defaultConfig = OnboardingFlowConfig(
            listOf(RemoteScreenConfig("LANGUAGE", true), RemoteScreenConfig("FEATURE", true))
        )
    }
}
