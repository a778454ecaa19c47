// Stand-in for Firebase Performance Monitoring's timer (obfuscated members; the SDK is not on the
// registries this project reaches): a holds the start in microseconds, a() the time since it, b the time to another timer.
package com.google.firebase.perf.util

/**
 * Wall clock only; Firebase's timer times durations monotonically.
 */
class Timer(@JvmField val a: Long = System.currentTimeMillis() * 1000L) {
    fun b(end: Timer): Long = end.a - a

    /** The microseconds from the start until now. */
    fun a(): Long = System.currentTimeMillis() * 1000L - a
}
