// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its intent handler opens nothing.
package com.inmobi.media;

public final class Jj {
    public static void a(android.content.Intent intent, android.content.Context context) {}
}
