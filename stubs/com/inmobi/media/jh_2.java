// Stand-in for an internal class of the InMobi SDK (not served by a registry) that hears of
// purchase updates (see AppComponentHandler kind 5): no InMobi SDK runs here, so they do no work.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public final class jh_2 {
    public static void a(BillingResult result, List<Purchase> purchases) {
    }

    public static void b(BillingResult result, List<Purchase> purchases) {
    }
}
