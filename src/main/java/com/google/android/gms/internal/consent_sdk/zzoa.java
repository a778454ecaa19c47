/*
 * Keeps three int fields. f returns byte 1 for code 1, a w0_2 naming y_2.n and y_2.o for 3, a new
 * zzoa for 4, a zznz around the default for 5 and the default for 6. zzod lists zzoa.class in its
 * schema.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoa extends zzqm implements zzrr {
    private static final zzoa zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zzoa defaultInstance = new zzoa();
        zzb = defaultInstance;
        zzqm.m(zzoa.class, defaultInstance);
    }

    /**
     * Private, so only the static block and code 4 create instances.
     */
    private zzoa() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.n, "", y_2.o});
            }
            case 3: {
                return new zzoa();
            }
            case 4: {
                return new zznz(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
