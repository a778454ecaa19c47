// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a banner loads no ad.
package com.inmobi.ads;

public final class InMobiBanner {
    public static void a(InMobiBanner banner, Object callback) {}
    public static void a(InMobiBanner banner, byte[] data) {}
}
