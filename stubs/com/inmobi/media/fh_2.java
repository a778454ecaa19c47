// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its callback relay calls nothing.
package com.inmobi.media;

public final class fh_2 {
    public static void a(Object callback, eh_2 value) {}
}
