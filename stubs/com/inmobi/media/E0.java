// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its lazily built values are absent.
package com.inmobi.media;

public final class E0 {
    public static Object a() { return null; }
    public static Object b() { return null; }
}
