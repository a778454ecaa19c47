// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its event tracker sends no event.
package com.inmobi.media;

import java.util.Map;

public final class Ua {
    public static void a(Ua tracker, String event, Map<?, ?> params) {
    }
}
