/*
 * Keeps three int fields and returns from f, by action code, the byte 1 (code 1), a w0_2 naming
 * y_2.r and y_2.f (3), a new zznb (4), a zzmy around the default (5) or the default (6).
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznb extends zzqm implements zzrr {
    private static final zznb zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zznb defaultInstance = new zznb();
        zzb = defaultInstance;
        zzqm.m(zznb.class, defaultInstance);
    }

    /**
     * Private, so instances come only from the static block and code 4 of f.
     */
    private zznb() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.r, "", y_2.f});
            }
            case 3: {
                return new zznb();
            }
            case 4: {
                return new zzmy(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
