// Stand-in for the measurement service of Google Analytics for Firebase (play-services-measurement),
// which no registry serves: it holds its logger and is never started.
package com.google.android.gms.measurement.internal;

public class zzic {
    public final zzgu f = new zzgu();
    /** The worker that runs the service's tasks. */
    public final zzhz g = new zzhz();

    /** Fails when a component of the service was not made. */
    public static void l(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
