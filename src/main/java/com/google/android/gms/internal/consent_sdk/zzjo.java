/*
 * Wraps a zzjm beside an int, with one default instance registered through zzqm.m at class load. f
 * returns, by code, a byte, a two-entry w0_2, a new instance, a zzjg, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjo extends zzqm implements zzrr {
    private static final zzjo zzb;
    private int zzd;
    private zzjm zze;

    static {
        zzjo instance = new zzjo();
        zzb = instance;
        zzqm.m(zzjo.class, instance);
    }

    private zzjo() {
    }

    @Override
    public final Object f(int code) {
        // Code 3 gives the two-entry w0_2, while code 2 falls through to throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjo();
            case 4:
                return new zzjg(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
