// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a value built from four dependencies.
package com.google.android.gms.internal.consent_sdk;

public final class zzj {
    public final zzaq a;
    public final Object b;
    public final zzbq c;
    public final zzcr d;

    public zzj(zzaq a, Object b, zzbq c, zzcr d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
