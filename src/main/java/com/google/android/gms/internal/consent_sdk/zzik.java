/*
 * Has no instance fields. A single default instance is handed to zzqm.m at class load, and f maps
 * codes to a byte, a w0_2 with a null array, a new instance, a zzij, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzik extends zzqm implements zzrr {
    private static final zzik zzb;

    static {
        zzik instance = new zzik();
        zzb = instance;
        zzqm.m(zzik.class, instance);
    }

    private zzik() {
    }

    @Override
    public final Object f(int code) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new w0_2(zzb, "", null);
            case 3:
                return new zzik();
            case 4:
                return new zzij(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
