// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

public class x5_2 {
    public static void D() {
    }

    public static void F() {
    }

    public static void H() {
    }

    public static void J() {
    }

    public static void L() {
    }

    public static void N() {
    }
}
