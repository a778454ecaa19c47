/*
 * Holds a zzjz and a zzjs beside an int, with one default instance registered through zzqm.m at
 * class load. f returns, by code, a byte, a three-entry w0_2, a new instance, a zzjq, or the
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzka extends zzqm implements zzrr {
    private static final zzka zzb;
    private int zzd;
    private zzjz zze;
    private zzjs zzf;

    static {
        zzka instance = new zzka();
        zzb = instance;
        zzqm.m(zzka.class, instance);
    }

    private zzka() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 has no case and reaches throw null.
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
                return new zzka();
            case 4:
                return new zzjq(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
