/*
 * Precondition helpers that throw on failure: g and c check a condition, A shortens a trace name,
 * and f rejects null.
 */
package com.bumptech.glide

/** Argument and state checks. */
object c_2 {
    /** Fails with the message unless the state holds. */
    @JvmStatic
    fun g(message: String, condition: Boolean) {
        // g reports a bad state, while c throws IllegalArgumentException without any message.
        if (!condition) throw IllegalStateException(message)
    }

    /** Fails unless the argument holds. */
    @JvmStatic
    fun c(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /** A trace section name cut to the 127 characters that Trace accepts. */
    @JvmStatic
    fun A(name: String): String = if (name.length <= 127) name else name.substring(0, 127)

    /** Fails with the message when the reference is null, else hands it back. */
    @JvmStatic
    fun <T> f(reference: T?, message: String): T {
        // Returning the same reference as non-null lets a caller check and assign in one
        // expression.
        if (reference == null) throw NullPointerException(message)
        return reference
    }
}
