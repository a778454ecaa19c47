// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its web controller loads nothing.
package com.ironsource.sdk.controller;

public final class v_2 {
    public static void b(v_2 controller, android.content.Context context, java.util.concurrent.CountDownLatch latch) {
        latch.countDown();
    }

    public static void e(v_2 controller, String message) {}

    public static final class s_2 {
        public static void b(s_2 owner, String message) {}
    }
}
