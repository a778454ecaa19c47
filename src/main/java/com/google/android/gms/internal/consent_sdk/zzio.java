/*
 * Carries no instance fields. One default instance is created and registered via zzqm.m at class
 * load, and f maps codes to a byte, a w0_2 given a null array, a new instance, a zzin, or the
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzio extends zzqm implements zzrr {
    private static final zzio zzb;

    static {
        zzio instance = new zzio();
        zzb = instance;
        zzqm.m(zzio.class, instance);
    }

    private zzio() {
    }

    @Override
    public final Object f(int code) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new w0_2(zzb, "", null);
            case 3:
                return new zzio();
            case 4:
                return new zzin(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
