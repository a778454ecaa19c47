// Stand-in for the provider type of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves.
package com.google.android.gms.measurement.internal;

public interface zzgm {
    Object zza();
}
