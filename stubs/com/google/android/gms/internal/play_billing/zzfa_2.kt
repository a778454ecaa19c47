// Stand-in for a billing SDK's internal message type; c gives its size under a schema.
package com.google.android.gms.internal.play_billing

abstract class zzfa_2 {
    abstract fun c(schema: i1_2): Int
}
