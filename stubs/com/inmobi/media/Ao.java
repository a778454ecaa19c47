// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its view callback does nothing.
package com.inmobi.media;

public final class Ao {
    public static void a(android.view.View view, zo_2 listener) {}
}
