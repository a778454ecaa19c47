/*
 * Holds one boolean beside an int, with one default instance registered via zzqm.m at class load.
 * f returns, by code, a byte, a two-entry w0_2, a new instance, a zzki, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkj extends zzqm implements zzrr {
    private static final zzkj zzb;
    private int zzd;
    private boolean zze;

    static {
        zzkj instance = new zzkj();
        zzb = instance;
        zzqm.m(zzkj.class, instance);
    }

    private zzkj() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 and any code above 6 reach throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzkj();
            case 4:
                return new zzki(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
