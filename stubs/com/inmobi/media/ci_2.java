// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its telemetry sends no event.
package com.inmobi.media;

import java.util.Map;

public final class ci_2 {
    public static void a(String event, Map<?, ?> params) {
    }
}
