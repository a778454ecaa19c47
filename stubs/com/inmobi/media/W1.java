// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its ad container adds no view.
package com.inmobi.media;

public final class W1 {
    public static void a(W1 container, android.widget.RelativeLayout layout) {}
}
