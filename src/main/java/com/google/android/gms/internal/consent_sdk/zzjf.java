/*
 * Wraps a zzjd beside an int, with one default instance registered through zzqm.m at class load. f
 * returns, by code, a byte, a two-entry w0_2, a new instance, a zzix, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjf extends zzqm implements zzrr {
    private static final zzjf zzb;
    private int zzd;
    private zzjd zze;

    static {
        zzjf instance = new zzjf();
        zzb = instance;
        zzqm.m(zzjf.class, instance);
    }

    private zzjf() {
    }

    @Override
    public final Object f(int code) {
        // Codes other than 1, 3, 4, 5 and 6 reach throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjf();
            case 4:
                return new zzix(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
