// Stand-in for a billing SDK's internal failure to write a message.
package com.google.android.gms.internal.play_billing

import java.io.IOException

open class zzfv_2(message: String) : IOException(message)
