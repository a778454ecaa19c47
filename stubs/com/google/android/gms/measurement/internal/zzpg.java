// Stand-in for the measurement service's event handler (play-services-measurement), which no
// registry serves: l is its service, when made, b() its worker and c its database.
package com.google.android.gms.measurement.internal;

public class zzpg {
    public zzic l;
    private final zzhz worker = new zzhz();
    public final MeasurementDatabase c = new MeasurementDatabase();

    /** Fails when a component of the service was not made. */
    public static void T(Object component) {
        if (component == null) throw new IllegalStateException("Component not initialized");
    }

    public zzhz b() {
        return worker;
    }

    /** The answer to an upload; the service uploads nothing, so an answer is only logged. */
    public void A(String requestId, int code, Throwable error, byte[] extensions, java.util.Map<?, ?> trailers) {
        android.util.Log.d("Measurement", "Upload " + requestId + " answered " + code, error);
    }
}
