/*
 * Holds a zzhx and a zzia beside an int, with one default instance registered through zzqm.m
 * during class initialization. f returns, by code, a byte, a three-entry w0_2, a new instance, a
 * zzhm wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzic extends zzqm implements zzrr {
    private static final zzic zzb;
    private int zzd;
    private zzhx zze;
    private zzia zzf;

    static {
        zzic instance = new zzic();
        zzb = instance;
        zzqm.m(zzic.class, instance);
    }

    private zzic() {
    }

    @Override
    public final Object f(int code) {
        // Subtracting 1 maps code 1 to case 0. Code 2 and any code above 6 throw
        // NullPointerException.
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
                return new zzic();
            case 4:
                return new zzhm(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
