// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its render task does nothing.
package com.inmobi.media;

public final class i3_2 {
    public static void a(S2 view, i3_2 task) {}
}
