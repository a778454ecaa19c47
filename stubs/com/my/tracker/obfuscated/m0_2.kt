// Stand-in for an internal class of the myTracker analytics SDK (no registry serves it) that app.callbacks2.CallbackAdapter's SDK kinds implement or call: tracking sends nothing here.
package com.my.tracker.obfuscated

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

object m0_2 {
    /** Hears a purchase update; nothing is tracked. */
    @JvmStatic fun e(result: BillingResult, purchases: List<Purchase>?) {}
}
