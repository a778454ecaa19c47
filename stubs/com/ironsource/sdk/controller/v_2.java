// Stand-in for an internal class of the IronSource SDK (not served by a registry): only the members the
// app calls; no IronSource ad is ever made here, so they do no work.
package com.ironsource.sdk.controller;

import com.ironsource.C8;

public class v_2 {
    public static void c(v_2 controller, C8 message) {
    }

    public static void b(v_2 controller, android.content.Context context, java.util.concurrent.CountDownLatch latch) {
        latch.countDown();
    }


    public static void e(v_2 controller, String message) {}


    public static final class s_2 {
        public static void b(s_2 owner, String message) {}
    }
}
