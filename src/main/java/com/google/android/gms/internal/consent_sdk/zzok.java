/*
 * Holds two int fields. f maps code 1 to the byte 1, 3 to a w0_2 over the default, 4 to a new
 * zzok, 5 to a zzoi around the default and 6 to the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzok extends zzqm implements zzrr {
    private static final zzok zzb;
    private int zzd;
    private int zze;

    static {
        zzok defaultInstance = new zzok();
        zzb = defaultInstance;
        zzqm.m(zzok.class, defaultInstance);
    }

    private zzok() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", ""});
            }
            case 3: {
                return new zzok();
            }
            case 4: {
                return new zzoi(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
