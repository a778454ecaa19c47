// Stand-in for a billing SDK's internal message writer; a keeps the handler that writes through it.
package com.google.android.gms.internal.play_billing

abstract class q0_2 {
    @JvmField
    var a: Any? = null

    /** Writes the tag of a field. */
    abstract fun s(field: Int, wireType: Int)

    /** Writes an unsigned value with no tag. */
    abstract fun u(value: Int)

    /** Writes an unsigned value under a field's tag. */
    abstract fun t(field: Int, value: Int)

    /** Writes bytes under a field's tag. */
    abstract fun h(field: Int, value: zzfp)

    /** Writes a message with no tag. */
    abstract fun p(message: zzhr)
}
