// Stand-in for a class of the Google Mobile Ads SDK internals, which no registry serves: a recorder of timed values, which keeps the last one.
package com.google.android.gms.internal.ads;

public final class zzdzo {
    public String value;

    public long time;

    public void zzf(String value, long time) {
        this.value = value;
        this.time = time;
    }
}
