/*
 * Keeps three int fields. By action code, f yields the byte 1, a w0_2 naming y_2.l and y_2.m, a
 * new zznu, a zznq around the default instance, or that default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zznu extends zzqm implements zzrr {
    private static final zznu zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        zznu defaultInstance = new zznu();
        // zzb is assigned before zzqm.m runs, so code 6 of f already returns this object if called
        // during that registration.
        zzb = defaultInstance;
        zzqm.m(zznu.class, defaultInstance);
    }

    private zznu() {}

    @Override
    public final Object f(int action) {
        // Returns the initialization flag, schema, new instance, builder or default instance for the operation.
        switch (action - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new w0_2(zzb, "", new Object[] {"", "", y_2.l, "", y_2.m});
            }
            case 3: {
                return new zznu();
            }
            case 4: {
                return new zznq(zzb);
            }
            case 5: {
                return zzb;
            }
        }
        throw null;
    }
}
