package com.fenberia.penorama.liveearthmap.obflow.entity

import androidx.annotation.Keep

/**
 * Top-level container for the onboarding flow configuration.
 * Mirrors the JSON structure: { "screens": [...] }
 */
@Keep
data class OnboardingFlowConfig(
    val screens: List<RemoteScreenConfig> = emptyList()
)
