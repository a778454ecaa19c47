// Stand-in for a component of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves: it holds the service it belongs to.
package com.google.android.gms.measurement.internal;

public class zzht {
    public Object b;
}
