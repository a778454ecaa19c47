// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

public class Hc {
    public static void a(Hc ad, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative nativeAd) {
    }

    public static void a(Hc ad, com.inmobi.ads.InMobiAdRequestStatus status, com.inmobi.ads.InMobiNative nativeAd) {
    }

    public static void a(Hc ad, gk_2 failure, com.inmobi.ads.InMobiNative nativeAd) {
    }

    public static Object a(Hc ad, be_2 event, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative nativeAd) {
        return null;
    }

    public static Object a(boolean flag, Hc ad, com.inmobi.ads.InMobiNative nativeAd) {
        return null;
    }
}
