/*
 * Has the same shape as zzms, with two int fields, but its schema array ends in y_2.e and code 5
 * wraps the default in a zzmt. Code 1 yields the byte 1, 4 a fresh zzmv and 6 the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmv extends zzqm implements zzrr {
    private static final zzmv zzb;
    private int zzd;
    private int zze;

    static {
        zzmv defaultInstance = new zzmv();
        zzb = defaultInstance;
        zzqm.m(zzmv.class, defaultInstance);
    }

    private zzmv() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.e});
            }
            case 3: {
                return new zzmv();
            }
            case 4: {
                return new zzmt(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
