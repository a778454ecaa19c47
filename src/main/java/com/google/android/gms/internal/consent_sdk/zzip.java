/*
 * Holds a zzio and a zzhl beside an int, keeping one default instance registered with zzqm.m at
 * class load. f returns, by code, a byte, a three-entry w0_2, a new instance, a zzim, or the
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzip extends zzqm implements zzrr {
    private static final zzip zzb;
    private int zzd;
    private zzio zze;
    private zzhl zzf;

    static {
        zzip instance = new zzip();
        zzb = instance;
        zzqm.m(zzip.class, instance);
    }

    private zzip() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 and any code past 6 reach throw null and raise NullPointerException.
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
                return new zzip();
            case 4:
                return new zzim(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
