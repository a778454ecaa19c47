/*
 * Groups a zznl, a zznn and a zznh with two ints, tying together three other types here. By action
 * code, f returns byte 1, a w0_2 schema ending in y_2.u, a new zznp, a zznc around the default, or
 * the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznp extends zzqm implements zzrr {
    private static final zznp zzb;
    private int zzd;
    /**
     * The three nested fields start null, since the constructor is empty.
     */
    private zznl zze;
    private zznn zzf;
    private zznh zzg;
    private int zzh;

    static {
        zznp defaultInstance = new zznp();
        zzb = defaultInstance;
        zzqm.m(zznp.class, defaultInstance);
    }

    private zznp() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", "", "", "", y_2.u});
            }
            case 3: {
                return new zznp();
            }
            case 4: {
                return new zznc(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
