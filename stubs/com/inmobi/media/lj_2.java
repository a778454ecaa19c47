// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its image task does nothing.
package com.inmobi.media;

public final class lj_2 {
    public static void a(Cj target, android.graphics.Bitmap bitmap) {}
}
