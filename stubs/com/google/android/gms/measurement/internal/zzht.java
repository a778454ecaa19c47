// Stand-in for a component of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves: it holds the service it belongs to, its
// handler (c) and its cache of per-app configs (k).
package com.google.android.gms.measurement.internal;

import cache.KeyedCache;
import com.google.android.gms.internal.measurement.zzc;

public class zzht {
    public Object b;
    public zzpg c = new zzpg();
    public KeyedCache k = new KeyedCache(20);

    /** The worker thread check; the stand-in runs on the caller's thread. */
    public void C() {
    }

    /** The config read from the stored bytes. */
    public zzc K(String appId, byte[] bytes) {
        return new zzc(appId, bytes);
    }

    /** Caches the config of the app. */
    public void J(String appId, zzc config) {
        k.put(appId, config);
    }
}
