// Stand-in for an internal class of the InMobi SDK (not served by a registry): a string store keyed
// by name, as app.utils.Helpers puts into it.
package com.inmobi.media;

import java.util.HashMap;
import java.util.Map;

public class n9_2 {
    private final Map<String, String> values = new HashMap<>();

    public void b(String key, String value) {
        values.put(key, value);
    }
}
