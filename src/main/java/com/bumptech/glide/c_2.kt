package com.bumptech.glide

/** Argument and state checks. */
object c_2 {
    /** Fails with the message unless the state holds. */
    @JvmStatic
    fun g(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    /** Fails unless the argument holds. */
    @JvmStatic
    fun c(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
}
