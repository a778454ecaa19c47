// Stand-in for an internal class of the AppLovin ad SDK (no registry serves it) that app.callbacks2.CallbackAdapter's SDK kinds implement or call: ads load nothing here, so it reads and makes nothing.
package com.applovin.impl

object w3_2 {
    @JvmStatic fun b(value: Long): Any? = null
}
