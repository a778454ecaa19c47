/*
 * Holds an int and a String. f answers action codes with byte 1, a w0_2 over the default and a
 * two-entry array, a new zznx, a zznw around the default, or the default. zzoh keeps one in zzf.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznx extends zzqm implements zzrr {
    private static final zznx zzb;
    private int zzd;
    private String zze = "";

    static {
        zznx defaultInstance = new zznx();
        zzb = defaultInstance;
        zzqm.m(zznx.class, defaultInstance);
    }

    private zznx() {}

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
                return new zznx();
            }
            case 4: {
                return new zznw(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        // Action 2 and codes outside 1 to 6 fall through to a NullPointerException.
        throw null;
    }
}
