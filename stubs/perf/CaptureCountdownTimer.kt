// Stand-in for Firebase Performance's session manager: it starts a new session.
package perf

import java.util.UUID

/** Starts performance sessions: [m] begins a new one. */
class CaptureCountdownTimer {
    fun m(): FavouriteBinding = FavouriteBinding(UUID.randomUUID().toString(), System.currentTimeMillis())
}
