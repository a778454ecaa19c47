/*
 * Keeps two int fields and maps each action code given to f onto one object: 1 gives the byte 1, 3
 * a w0_2 over the default instance and an array ending in y_2.d, 4 a new zzms, 5 a zzmr around the
 * default, 6 the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzms extends zzqm implements zzrr {
    private static final zzms zzb;
    private int zzd;
    private int zze;

    static {
        // zzb is assigned before zzqm.m runs, so if that call reaches code 6 of f it already gets
        // this object rather than null.
        zzms defaultInstance = new zzms();
        zzb = defaultInstance;
        zzqm.m(zzms.class, defaultInstance);
    }

    private zzms() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.d});
            }
            case 3: {
                return new zzms();
            }
            case 4: {
                return new zzmr(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
