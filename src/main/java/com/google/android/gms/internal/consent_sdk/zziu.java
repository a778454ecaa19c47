/*
 * Holds three ints and one default instance registered with zzqm.m at class load. f returns, by
 * code, a byte, a five-entry w0_2 carrying w_2.o and w_2.n, a new instance, a zzir, or the
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziu extends zzqm implements zzrr {
    private static final zziu zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zziu instance = new zziu();
        zzb = instance;
        zzqm.m(zziu.class, instance);
    }

    private zziu() {
    }

    @Override
    public final Object f(int code) {
        // Code 6 lands on case 5 and returns the shared zzb itself, not a new object.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.o;
                objArr[3] = "";
                objArr[4] = w_2.n;
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zziu();
            case 4:
                return new zzir(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
