package com.fenberia.penorama.liveearthmap.obflow.entity

import androidx.annotation.Keep

/**
 * Represents a single onboarding screen entry in the remote JSON.
 * Mirrors the JSON structure: { "id": "...", "enabled": true, "screenType": 1 }
 */
@Keep
data class RemoteScreenConfig(
    val id: String? = null,
    val enabled: Boolean = true,
    val screenType: Int? = null
)
