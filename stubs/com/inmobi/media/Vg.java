// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its request handler does nothing.
package com.inmobi.media;

public final class Vg {
    public static void a(Wg request) {}
}
