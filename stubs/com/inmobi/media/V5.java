// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its event tracker sends no event.
package com.inmobi.media;

import org.json.JSONObject;

import java.util.Map;

public final class V5 {
    public static void a(V5 tracker, String event, Map<?, ?> params) {
    }

    public static void a(V5 tracker, JSONObject frame) {
    }
}
