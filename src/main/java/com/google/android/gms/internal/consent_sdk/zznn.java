/*
 * Wraps a single zzqq field and answers f by action code with byte 1, a w0_2 over the default and
 * y_2.g, a new zznn, a zznm around the default, or the default. zznp refers to it through zzf.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznn extends zzqm implements zzrr {
    private static final zznn zzb;
    /**
     * Every new instance starts out pointing at the same j0_2.e object rather than a fresh one.
     */
    private zzqq zzd = j0_2.e;

    static {
        zznn defaultInstance = new zznn();
        zzb = defaultInstance;
        zzqm.m(zznn.class, defaultInstance);
    }

    private zznn() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", y_2.g});
            }
            case 3: {
                return new zznn();
            }
            case 4: {
                return new zznm(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
