// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its placement task does nothing.
package com.inmobi.media;

public final class l1_2 {
    public static void a(l1_2 placement, gk_2 failure) {}
}
