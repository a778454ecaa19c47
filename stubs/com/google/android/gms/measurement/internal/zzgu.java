// Stand-in for the logger of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves.
package com.google.android.gms.measurement.internal;

public class zzgu {
    /** The tag the service logs under. */
    public String L() {
        return "Measurement";
    }
}
