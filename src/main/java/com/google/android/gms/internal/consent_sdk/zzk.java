/*
 * Each zzb call builds a new zzj from fresh zzb results of a, b, c and d, taken in that order,
 * casting the results of a, c and d to zzaq, zzbq and zzcr.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzk implements zzth {
    public final zztg a;
    public final zzx b;
    public final zztg c;
    public final zztg d;

    public zzk(zztg a, zzx b, zztg c, zztg d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object zzb() {
        return new zzj((zzaq) this.a.zzb(), this.b.zzb(), (zzbq) this.c.zzb(), (zzcr) this.d.zzb());
    }
}
