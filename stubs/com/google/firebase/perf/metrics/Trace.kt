// Stand-in for Firebase Performance Monitoring's trace (obfuscated members; the SDK is not on the
// registries this project reaches): d its name, k and l its start and end, e its counters by name,
// h its subtraces, g its sessions, and its attributes.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer

class Trace(@JvmField val d: String) {
    @JvmField
    var k: Timer = Timer()
    @JvmField
    var l: Timer = Timer()
    @JvmField
    val e: MutableMap<String, Counter> = LinkedHashMap()
    @JvmField
    val h: MutableList<Trace> = ArrayList()
    @JvmField
    val g: MutableList<PerfSession?> = ArrayList()
    private val attributes = LinkedHashMap<String, String>()

    /**
     * This stub has no putAttribute, so the map is always empty, unlike Firebase's Trace.
     */
    fun getAttributes(): Map<String, String> = HashMap(attributes)
}
