/*
 * Holds a zziu and a zziq beside an int, with one default instance created and registered via
 * zzqm.m at class load. f returns, by code, a byte, a three-entry w0_2, a new instance, a zzih, or
 * the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziw extends zzqm implements zzrr {
    private static final zziw zzb;
    private int zzd;
    private zziu zze;
    private zziq zzf;

    static {
        zziw instance = new zziw();
        zzb = instance;
        zzqm.m(zziw.class, instance);
    }

    private zziw() {
    }

    @Override
    public final Object f(int code) {
        // Unlisted codes, code 2 included, hit throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zziw();
            case 4:
                return new zzih(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
