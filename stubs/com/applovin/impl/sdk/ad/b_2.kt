// Stand-in for an internal class of the AppLovin ad SDK (no registry serves it) that app.callbacks2.CallbackAdapter's SDK kinds implement or call: ads load nothing here, so it reads and makes nothing.
package com.applovin.impl.sdk.ad

import com.applovin.impl.j5_2

object b_2 {
    @JvmStatic fun t(ad: j5_2): Any? = null
    @JvmStatic fun E(ad: j5_2): Any? = null
    @JvmStatic fun p(ad: j5_2): Any? = null
}
