// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

import java.util.Map;

public class ci_2 {
    public static Object a(String url, java.util.Map<?, ?> headers) {
        return null;
    }

    public static void d(ci_2 response, String value) {
    }

    public static void a(ci_2 response, boolean frame) {
    }
}
