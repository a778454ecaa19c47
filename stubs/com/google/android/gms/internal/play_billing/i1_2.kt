// Stand-in for a billing SDK's internal message schema, which writes a message's fields.
package com.google.android.gms.internal.play_billing

interface i1_2 {
    fun a(message: zzfa_2, writer: Any?)
}
