/*
 * Holds ints, an Object slot zzf and two zzte fields. Code 3 of f builds a w0_2 whose array names
 * y_2.g, y_2.h, y_2.i and zzqa.class, while the other codes give byte 1, a new zznh, a zznf around
 * the default or the default. zznp holds one in zzg.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznh extends zzqm implements zzrr {
    private static final zznh zzb;
    private int zzd;
    private Object zzf;
    private int zzg;
    private int zzh;
    /**
     * Both zzte fields stay null in every instance made here, as the constructor assigns nothing.
     */
    private zzte zzi;
    private zzte zzj;
    private int zzk;
    private int zze = 0;

    static {
        zznh defaultInstance = new zznh();
        zzb = defaultInstance;
        zzqm.m(zznh.class, defaultInstance);
    }

    private zznh() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {
                        "", "", "", "", y_2.g, "", y_2.h, "", "", "", y_2.i, zzqa.class });
            }
            case 3: {
                return new zznh();
            }
            case 4: {
                return new zznf(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
