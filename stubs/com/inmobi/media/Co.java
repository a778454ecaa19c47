// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its lazily built value is absent.
package com.inmobi.media;

public final class Co {
    public static Object a() { return null; }
}
