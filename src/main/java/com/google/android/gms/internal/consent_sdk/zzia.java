/*
 * Keeps one default instance, built and passed to zzqm.m when the class loads. Its f returns, by
 * code, a byte, a w0_2 over that instance with three entries including w_2.k, a new instance, a
 * zzhy wrapping the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzia extends zzqm implements zzrr {
    private static final zzia zzb;
    private int zzd;
    private int zze;

    static {
        zzia instance = new zzia();
        zzb = instance;
        zzqm.m(zzia.class, instance);
    }

    private zzia() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 has no case here, so it falls to throw null, which raises NullPointerException.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = w_2.k;
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzia();
            case 4:
                return new zzhy(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
