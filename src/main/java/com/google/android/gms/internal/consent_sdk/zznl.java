/*
 * Keeps three int fields. f maps code 1 to the byte 1, 3 to a w0_2 whose array carries y_2.j and
 * y_2.k, 4 to a new zznl, 5 to a zzni around the default and 6 to the default. zznp holds one in
 * its zze field.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznl extends zzqm implements zzrr {
    private static final zznl zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zznl defaultInstance = new zznl();
        zzb = defaultInstance;
        zzqm.m(zznl.class, defaultInstance);
    }

    private zznl() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.j, "", y_2.k});
            }
            case 3: {
                return new zznl();
            }
            case 4: {
                return new zzni(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        // Reached by action 2 or any code outside 1 to 6; throwing null raises a
        // NullPointerException.
        throw null;
    }
}
