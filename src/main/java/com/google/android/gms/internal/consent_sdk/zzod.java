/*
 * Holds a zzqr field and a zzsn field, and its schema at code 3 names zzoa.class. The other codes
 * of f give byte 1, a new zzod, a zzny around the default, or the default. zzoh keeps one in its
 * zze field.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzod extends zzqm implements zzrr {
    private static final zzod zzb;
    private int zzd;
    private zzsn zzf;
    /**
     * Each instance begins sharing the single v0_2.e object.
     */
    private zzqr zze = v0_2.e;

    static {
        zzod defaultInstance = new zzod();
        zzb = defaultInstance;
        zzqm.m(zzod.class, defaultInstance);
    }

    private zzod() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", zzoa.class, ""});
            }
            case 3: {
                return new zzod();
            }
            case 4: {
                return new zzny(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
