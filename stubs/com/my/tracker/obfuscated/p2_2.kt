// Stand-in for an internal class of the myTracker analytics SDK (no registry serves it) that app.callbacks2.CallbackAdapter's SDK kinds implement or call: tracking sends nothing here.
package com.my.tracker.obfuscated

object p2_2 {
    /** The tracker's lazily made value; there is none here. */
    @JvmStatic fun e(): Any? = null
}
