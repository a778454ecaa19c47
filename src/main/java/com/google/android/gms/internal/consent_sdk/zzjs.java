/*
 * Declares no instance fields. One default instance is handed to zzqm.m at class load, and f maps
 * codes to a byte, a w0_2 with a null array, a new instance, a zzjr, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjs extends zzqm implements zzrr {
    private static final zzjs zzb;

    static {
        zzjs instance = new zzjs();
        zzb = instance;
        zzqm.m(zzjs.class, instance);
    }

    private zzjs() {
    }

    @Override
    public final Object f(int code) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new w0_2(zzb, "", null);
            case 3:
                return new zzjs();
            case 4:
                return new zzjr(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
