// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its event source reader reads nothing.
package com.inmobi.media;

public final class Jh {
    public static void a(I2 source) {}
}
