// Stand-in for the logger of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves.
package com.google.android.gms.measurement.internal;

public class zzgu {
    /** The loggers of each level and kind, which app.callback2.DispatchAdapter picks from. */
    public final zzgs g = new zzgs(android.util.Log.ERROR), h = new zzgs(android.util.Log.ERROR), i = new zzgs(android.util.Log.ERROR),
            j = new zzgs(android.util.Log.WARN), k = new zzgs(android.util.Log.WARN), l = new zzgs(android.util.Log.WARN),
            m = new zzgs(android.util.Log.INFO), n = new zzgs(android.util.Log.DEBUG), o = new zzgs(android.util.Log.VERBOSE);

    /** The tag the service logs under. */
    public String L() {
        return "Measurement";
    }
}
