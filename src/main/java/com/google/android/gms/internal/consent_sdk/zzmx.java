/*
 * Keeps four ints plus an Object slot zzf, and its schema at code 3 lists five classes, zzmi,
 * zzml, zzmv, zzmo and zzms, alongside y_2.q and y_2.c. The other codes of f give byte 1, a new
 * zzmx, a zzmf around the default, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzmx extends zzqm implements zzrr {
    private static final zzmx zzb;
    private int zzd;
    private Object zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    /**
     * The constructor sets nothing, so every instance, the default included, starts with zze at 0.
     */
    private int zze = 0;

    static {
        zzmx defaultInstance = new zzmx();
        zzb = defaultInstance;
        zzqm.m(zzmx.class, defaultInstance);
    }

    private zzmx() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {
                        "", "", "", "", "", y_2.q, "", y_2.c, zzmi.class, zzml.class, zzmv.class, zzmo.class,
                        zzms.class });
            }
            case 3: {
                return new zzmx();
            }
            case 4: {
                return new zzmf(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
