// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

public class va_2 {
    public static void a(va_2 checker, Ff frame, ci_2 listener) {
    }

    public static void a(va_2 checker, Ne frame) {
    }
}
