// Stand-in for an internal class of the AppLovin ad SDK (no registry serves it) that app.callbacks2.CallbackAdapter's SDK kinds implement or call: ads load nothing here, so it reads and makes nothing.
package com.applovin.impl

object a3 {
    @JvmStatic fun t(ad: j5_2): Any? = null
    @JvmStatic fun u(ad: j5_2): Any? = null
    @JvmStatic fun v(ad: j5_2): Any? = null
    @JvmStatic fun w(ad: j5_2): Any? = null
    @JvmStatic fun y(ad: j5_2): Any? = null
}
