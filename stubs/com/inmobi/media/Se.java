// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its map-entry handler does nothing.
package com.inmobi.media;

public final class Se {
    public static void a(java.util.Map.Entry<?, ?> entry) {}
}
