/*
 * Keeps two ints and a zzqq field. Code 3 of f builds a w0_2 whose array lists y_2.p twice, and
 * the other codes give byte 1, a new zzoo, a zzol around the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoo extends zzqm implements zzrr {
    private static final zzoo zzb;
    private int zzd;
    private int zze;
    private int zzf;
    /**
     * Starts as the same j0_2.e object that zznn uses for its zzd.
     */
    private zzqq zzg = j0_2.e;

    static {
        zzoo defaultInstance = new zzoo();
        zzb = defaultInstance;
        zzqm.m(zzoo.class, defaultInstance);
    }

    private zzoo() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", "", y_2.p, "", y_2.p});
            }
            case 3: {
                return new zzoo();
            }
            case 4: {
                return new zzol(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
