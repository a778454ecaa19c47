/*
 * Groups a zzod, a zznx and a zzof with an int. Depending on the action code, f returns byte 1, a
 * w0_2 over the default, a new zzoh, a zznv around the default, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzoh extends zzqm implements zzrr {
    private static final zzoh zzb;
    private int zzd;
    /**
     * All three nested references start null, so the default in zzb holds none of them.
     */
    private zzod zze;
    private zznx zzf;
    private zzof zzg;

    static {
        zzoh defaultInstance = new zzoh();
        zzb = defaultInstance;
        zzqm.m(zzoh.class, defaultInstance);
    }

    private zzoh() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", "", ""});
            }
            case 3: {
                return new zzoh();
            }
            case 4: {
                return new zznv(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
