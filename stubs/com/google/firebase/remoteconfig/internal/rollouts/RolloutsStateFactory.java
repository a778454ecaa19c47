// Stand-in for Firebase Remote Config's RolloutsStateFactory: turns a config's rollout metadata
// into the active assignments, each with the value the activated (else default) configs give.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RolloutsStateFactory {
    private final ConfigCacheClient activatedCache;
    private final ConfigCacheClient defaultsCache;

    public RolloutsStateFactory(ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    private static String valueIn(ConfigCacheClient cache, String key) {
        ConfigContainer c = cache.current();
        return c != null ? c.getConfigs().optString(key, null) : null;
    }

    public RolloutsState create(ConfigContainer config) throws FirebaseRemoteConfigClientException {
        Set<RolloutAssignment> rollouts = new HashSet<>();
        try {
            JSONArray metadata = config.getRolloutMetadata();
            for (int i = 0; i < metadata.length(); i++) {
                JSONObject o = metadata.getJSONObject(i);
                String key = o.getJSONArray("affectedParameterKeys").optString(0, "");
                String value = valueIn(activatedCache, key);
                if (value == null) value = valueIn(defaultsCache, key);
                // The container's timestamp is passed as the template version in this stub, unlike
                // Firebase, which passes the config's template version number.
                rollouts.add(new RolloutAssignment(o.getString("rolloutId"), o.getString("variantId"), key,
                    value != null ? value : "", config.getTimestampMillis()));
            }
        } catch (JSONException e) {
            throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e);
        }
        return new RolloutsState(rollouts);
    }
}
