// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its string handlers do nothing.
package com.inmobi.media;

public final class Lg {
    public static void a(String value) {}
    public static void b(String value) {}
}
