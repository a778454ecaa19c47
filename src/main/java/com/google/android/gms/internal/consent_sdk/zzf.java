/*
 * Supplies a new zze that wraps zzcz.b, after first passing zzcz.b to zztj.a.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzf implements zzth {
    @Override
    public final Object zzb() {
        k instance = zzcz.b;
        zztj.a(instance);
        return new zze(instance);
    }
}
