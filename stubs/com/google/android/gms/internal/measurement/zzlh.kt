// Stand-in for the measurement SDK's obfuscated immutable byte string (not served), whose length
// and bytes support.CommonUtils.escapeProtoBytes reads.
package com.google.android.gms.internal.measurement

abstract class zzlh {
    /** The byte at [index]. */
    abstract fun c(index: Int): Byte

    /** The number of bytes. */
    abstract fun e(): Int
}
