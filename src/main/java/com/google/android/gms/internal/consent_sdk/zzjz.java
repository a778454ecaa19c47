/*
 * Holds two ints and a zzjx, with one default instance registered via zzqm.m at class load. f
 * returns, by code, a byte, a four-entry w0_2 whose third entry is w_2.x, a new instance, a zzjt,
 * or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjz extends zzqm implements zzrr {
    private static final zzjz zzb;
    private int zzd;
    private int zze;
    private zzjx zzf;

    static {
        zzjz instance = new zzjz();
        zzb = instance;
        zzqm.m(zzjz.class, instance);
    }

    private zzjz() {
    }

    @Override
    public final Object f(int code) {
        // Subtracting 1 sends code 6 to case 5, which returns the shared zzb.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.x;
                objArr[3] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjz();
            case 4:
                return new zzjt(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
