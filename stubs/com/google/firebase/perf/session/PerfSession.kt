// Stand-in for Firebase Performance Monitoring's session (obfuscated members; the SDK is not on the
// registries this project reaches): b turns sessions into their ids, or null when there are none.
package com.google.firebase.perf.session

class PerfSession(@JvmField val a: String) {
    companion object {
        @JvmStatic
        fun b(sessions: List<PerfSession>): Array<Any?>? =
            if (sessions.isEmpty()) null else Array(sessions.size) { sessions[it].a }
    }
}
