// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its banner callbacks do nothing.
package com.inmobi.media;

public final class Dk {
    public static void a(Dk ad, gk_2 failure) {}
    public static void a(Dk ad, String placement) {}
    public static void a(Dk ad, com.inmobi.ads.InMobiAdRequestStatus status) {}
    public static void a(Dk ad, V1 event) {}
    public static void a(Dk ad, com.inmobi.ads.AdMetaInfo info) {}
}
