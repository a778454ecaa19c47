/*
 * Holds six ints and two Strings, with a single default instance registered via zzqm.m at class
 * load. f returns, by code, a byte, a thirteen-entry w0_2 that includes w_2.q, w_2.p, w_2.r and
 * w_2.s, a new instance, a zziy, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjd extends zzqm implements zzrr {
    private static final zzjd zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzj;
    private int zzk;
    private int zzl;
    /**
     * Both String fields are set at declaration, so every new instance, the default included,
     * starts with non-null Strings.
     */
    private String zzh = "";
    private String zzi = "";

    static {
        zzjd instance = new zzjd();
        zzb = instance;
        zzqm.m(zzjd.class, instance);
    }

    private zzjd() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 has no case and raises NullPointerException through throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[13];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.q;
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                objArr[7] = w_2.p;
                objArr[8] = "";
                objArr[9] = "";
                objArr[10] = w_2.r;
                objArr[11] = "";
                objArr[12] = w_2.s;
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjd();
            case 4:
                return new zziy(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
