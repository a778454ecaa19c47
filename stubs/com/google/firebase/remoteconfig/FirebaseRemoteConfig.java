// Stand-in for Firebase Remote Config (firebase-config is not served by the registry). No server
// is reached: a fetch activates nothing new, so every value comes from the defaults that the app
// sets from its XML resource. The caches, executor, A/B testing and rollouts handler are the
// members that the app's copy of the activation steps reads.
package com.google.firebase.remoteconfig;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateFactory;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final ConfigCacheClient fetchCache;
    private final ConfigCacheClient configCache;
    private final ConfigCacheClient defaultsCache;
    private final FirebaseABTesting experimentUpdater = new FirebaseABTesting();
    private final RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler;

    protected FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_fetch.json"));
        configCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_activate.json"));
        defaultsCache = new ConfigCacheClient(new ConfigStorageClient(context, "frc_defaults.json"));
        rolloutsStateSubscriptionsHandler = new RolloutsStateSubscriptionsHandler(
            new RolloutsStateFactory(configCache, defaultsCache), executor);
    }

    /** The configs last fetched; nothing is fetched here, so it stays empty. */
    public ConfigCacheClient getFetchCache() { return fetchCache; }

    /** The activated configs, read before the defaults. */
    public ConfigCacheClient getConfigCache() { return configCache; }

    public Executor getExecutor() { return executor; }

    public FirebaseABTesting getExperimentUpdater() { return experimentUpdater; }

    public RolloutsStateSubscriptionsHandler getRolloutsStateSubscriptionsHandler() { return rolloutsStateSubscriptionsHandler; }

    /** Each experiment object of the array as a map of its string fields. */
    public static List<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject o = experiments.getJSONObject(i);
            Map<String, String> m = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                m.put(k, o.getString(k));
            }
            out.add(m);
        }
        return out;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // No initialised FirebaseApp is needed here, unlike Remote Config, whose getInstance
        // throws without one. A null context only means that the XML defaults are skipped.
        if (instance == null) instance = new FirebaseRemoteConfig(currentApplication());
        return instance;
    }

    /** The running application, as Firebase finds it through its content provider on a device. */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            // Here the values merge into the earlier defaults. Remote Config instead replaces all
            // defaults with the new map, which drops the keys that the map lacks.
            for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
            defaultsCache.put(ConfigContainer.of(defaults));
        }
        return Tasks.forResult(null);
    }

    /** Reads the defaults XML: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> values = new HashMap<>();
        if (context != null) {
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                String tag = null, key = null, value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT && tag != null) {
                        if (tag.equals("key")) key = parser.getText();
                        else if (tag.equals("value")) value = parser.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry") && key != null) {
                            values.put(key, value != null ? value : "");
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            } catch (Exception e) {
                Log.w("FirebaseRemoteConfig", "Could not read the defaults resource.", e);
            }
        }
        return setDefaultsAsync(values);
    }

    /** No server is reachable here: nothing new is fetched, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The activated value of key, else its default, else null. */
    private String raw(String key) {
        ConfigContainer activated = configCache.current();
        if (activated != null && activated.getConfigs().has(key)) return activated.getConfigs().optString(key);
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    public String getString(String key) {
        String v = raw(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        String v = raw(key);
        try {
            return v != null ? Long.parseLong(v.trim()) : DEFAULT_VALUE_FOR_LONG;
        } catch (NumberFormatException e) {
            // Here an activated value that does not parse gives 0 at once, without trying the
            // default. Remote Config falls back to the default value first.
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        String v = raw(key);
        try {
            return v != null ? Double.parseDouble(v.trim()) : DEFAULT_VALUE_FOR_DOUBLE;
        } catch (NumberFormatException e) {
            // As in getLong, a bad activated value skips the default here, unlike Remote Config.
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public boolean getBoolean(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        String t = v.trim().toLowerCase();
        // Only true, 1, yes and on count as true here. Remote Config also accepts t and y, so
        // those give false in this stub but true in the library.
        return t.equals("true") || t.equals("1") || t.equals("yes") || t.equals("on");
    }
}
