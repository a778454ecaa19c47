// Stand-in for Firebase Remote Config's ConfigContainer: one set of config values with the
// experiments and rollouts that came with it.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    private final JSONObject configs;
    private final JSONArray experiments;
    private final JSONArray rolloutMetadata;
    private final long timestampMillis;

    public ConfigContainer(JSONObject configs, JSONArray experiments, JSONArray rolloutMetadata, long timestampMillis) {
        this.configs = configs;
        this.experiments = experiments;
        this.rolloutMetadata = rolloutMetadata;
        this.timestampMillis = timestampMillis;
    }

    /** A container of plain values, with no experiments or rollouts. */
    public static ConfigContainer of(Map<String, String> values) {
        JSONObject configs = new JSONObject();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) configs.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new ConfigContainer(configs, new JSONArray(), new JSONArray(), System.currentTimeMillis());
    }

    public JSONObject getConfigs() { return configs; }
    public JSONArray getExperiments() { return experiments; }
    public JSONArray getRolloutMetadata() { return rolloutMetadata; }
    public long getTimestampMillis() { return timestampMillis; }
}
