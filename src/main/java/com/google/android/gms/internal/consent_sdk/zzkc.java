/*
 * Holds a zzka, a zzlj and two ints, with one default instance registered via zzqm.m at class
 * load. f returns, by code, a byte, a five-entry w0_2 whose fourth entry is w_2.l, a new instance,
 * a zzjp, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkc extends zzqm implements zzrr {
    private static final zzkc zzb;
    private int zzd;
    private zzka zze;
    private zzlj zzf;
    private int zzg;

    static {
        zzkc instance = new zzkc();
        zzb = instance;
        zzqm.m(zzkc.class, instance);
    }

    private zzkc() {
    }

    @Override
    public final Object f(int code) {
        // The switch is on code minus 1. For example, code 5 reaches case 4 and returns a zzjp
        // over zzb.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = w_2.l;
                objArr[4] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzkc();
            case 4:
                return new zzjp(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
