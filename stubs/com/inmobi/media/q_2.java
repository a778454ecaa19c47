// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its callback does nothing.
package com.inmobi.media;

public final class q_2 {
    public static void a(android.content.Context context, k value) {}
}
