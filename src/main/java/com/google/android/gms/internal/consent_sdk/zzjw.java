/*
 * Has no instance fields. A single default instance is registered with zzqm.m at class load, and f
 * maps codes to a byte, a w0_2 with a null array, a new instance, a zzjv, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjw extends zzqm implements zzrr {
    private static final zzjw zzb;

    static {
        zzjw instance = new zzjw();
        zzb = instance;
        zzqm.m(zzjw.class, instance);
    }

    private zzjw() {
    }

    @Override
    public final Object f(int code) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new w0_2(zzb, "", null);
            case 3:
                return new zzjw();
            case 4:
                return new zzjv(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
