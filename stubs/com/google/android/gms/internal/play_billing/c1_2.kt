// Stand-in for an obfuscated helper (no registry serves it) that names the state of CameraX's
// video encoder session, kept as its ordinal plus one, for com.google.firebase.messaging.f_2 kind 19.
package com.google.android.gms.internal.play_billing

object c1_2 {
    private val names = arrayOf("NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED")

    @JvmStatic
    fun A(state: Int): String = if (state == 0) "null" else names.getOrElse(state - 1) { "UNKNOWN" }
}
