// Stand-in for the measurement service's per-app event config (play-services-measurement), which
// no registry serves: the app id and the config bytes it was read from.
package com.google.android.gms.internal.measurement;

public class zzc {
    public final String appId;
    public final byte[] bytes;

    public zzc(String appId, byte[] bytes) {
        this.appId = appId;
        this.bytes = bytes;
    }
}
