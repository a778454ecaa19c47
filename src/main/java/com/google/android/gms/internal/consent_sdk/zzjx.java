/*
 * Wraps a zzjw beside an int, with one default instance registered through zzqm.m at class load. f
 * returns, by code, a byte, a two-entry w0_2, a new instance, a zzju, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzjx extends zzqm implements zzrr {
    private static final zzjx zzb;
    private int zzd;
    private zzjw zze;

    static {
        zzjx instance = new zzjx();
        zzb = instance;
        zzqm.m(zzjx.class, instance);
    }

    private zzjx() {
    }

    @Override
    public final Object f(int code) {
        // Code 2 and codes above 6 throw NullPointerException via throw null.
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = "";
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzjx();
            case 4:
                return new zzju(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
