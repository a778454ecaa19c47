/*
 * Holds an int and a long. By action code, f yields byte 1, a w0_2 over the default with a
 * two-entry array, a new zzof, a zzoe around the default, or the default itself. zzoh keeps one in
 * zzg.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzof extends zzqm implements zzrr {
    private static final zzof zzb;
    private int zzd;
    /**
     * Stays 0 in every instance built here, as nothing assigns it.
     */
    private long zze;

    static {
        zzof defaultInstance = new zzof();
        zzb = defaultInstance;
        zzqm.m(zzof.class, defaultInstance);
    }

    private zzof() {}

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
                return new zzof();
            }
            case 4: {
                return new zzoe(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
