// Stand-in for Firebase Performance Monitoring's counter (obfuscated members; the SDK is not on the
// registries this project reaches): a is its name, b its value.
package com.google.firebase.perf.metrics

import java.util.concurrent.atomic.AtomicLong

class Counter(@JvmField val a: String) {
    @JvmField
    val b = AtomicLong()
}
