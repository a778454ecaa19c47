// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its callback does nothing.
package com.inmobi.media;

public final class c_2 {
    public static void a(c_2 owner, s5_2 value) {}
}
