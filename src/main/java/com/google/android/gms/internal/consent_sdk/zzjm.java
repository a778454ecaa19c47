/*
 * Holds two booleans and five ints, with one default instance registered via zzqm.m at class load.
 * f returns, by code, a byte, an eleven-entry w0_2 carrying w_2.v, w_2.w, w_2.u and w_2.t, a new
 * instance, a zzjh, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjm extends zzqm implements zzrr {
    private static final zzjm zzb;
    private int zzd;
    private int zze;
    private boolean zzf;
    private boolean zzg;
    private int zzh;
    private int zzi;
    private int zzj;

    static {
        zzjm instance = new zzjm();
        zzb = instance;
        zzqm.m(zzjm.class, instance);
    }

    private zzjm() {
    }

    @Override
    public final Object f(int code) {
        // Case labels are code minus 1. Code 1 yields the byte 1, code 5 a zzjh wrapping zzb, and
        // code 2 throws NullPointerException.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[11];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.v;
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = w_2.w;
                objArr[7] = "";
                objArr[8] = w_2.u;
                objArr[9] = "";
                objArr[10] = w_2.t;
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjm();
            case 4:
                return new zzjh(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
