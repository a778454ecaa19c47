// Stand-in for the connection callbacks of Google Play services' API client in their obfuscated
// form (app.dispatch.CallbackHandler imports it as zabz; the served zabz has other methods): the
// three methods it overrides.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult

interface zabz_2 {
    fun c(bundle: Bundle?)

    fun d(cause: Int)

    fun g(result: ConnectionResult)
}
