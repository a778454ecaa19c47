/*
 * Holds two booleans beside an int, with one default instance registered through zzqm.m at class
 * load. f returns, by code, a byte, a three-entry w0_2, a new instance, a zzkd, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzke extends zzqm implements zzrr {
    private static final zzke zzb;
    private int zzd;
    private boolean zze;
    private boolean zzf;

    static {
        zzke instance = new zzke();
        zzb = instance;
        zzqm.m(zzke.class, instance);
    }

    private zzke() {
    }

    @Override
    public final Object f(int code) {
        // Codes other than 1, 3, 4, 5 and 6 raise NullPointerException.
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
                return new zzke();
            case 4:
                return new zzkd(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
