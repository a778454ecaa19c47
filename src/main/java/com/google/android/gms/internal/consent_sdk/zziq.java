/*
 * Holds two ints, a zzik and a zzip, with one default instance registered through zzqm.m at class
 * load. f returns, by code, a byte, a five-entry w0_2 whose third entry is w_2.m, a new instance,
 * a zzii, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zziq extends zzqm implements zzrr {
    private static final zziq zzb;
    private int zzd;
    private int zze;
    private zzik zzf;
    private zzip zzg;

    static {
        zziq instance = new zziq();
        zzb = instance;
        zzqm.m(zziq.class, instance);
    }

    private zziq() {
    }

    @Override
    public final Object f(int code) {
        // The switch is on code minus 1, so code 4 lands on case 3 and yields a new instance.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.m;
                objArr[3] = "";
                objArr[4] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zziq();
            case 4:
                return new zzii(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
