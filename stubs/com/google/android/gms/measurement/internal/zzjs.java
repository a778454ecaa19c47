// Stand-in for a source of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves; it holds nothing.
package com.google.android.gms.measurement.internal;

public class zzjs {
}
