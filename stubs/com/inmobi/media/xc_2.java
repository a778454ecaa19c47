// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its event task does nothing.
package com.inmobi.media;

public final class xc_2 {
    public static void a(I2 source, xc_2 task) {}

    public static void a(int[] counts, I2 source) {}
}
