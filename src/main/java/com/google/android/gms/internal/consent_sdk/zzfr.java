/*
 * Defines a message type holding an int, a zzfy and a zzfv, with one default instance created and
 * registered through zzqm.m when the class loads. f(5) wraps that instance in a zzfp.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfr extends zzqm implements zzrr {
    private zzfr() {
    }

    private int zzd;
    private zzfy zze;
    private zzfv zzf;
    private static final zzfr zzb;

    static {
        zzfr instance = new zzfr();
        zzb = instance;
        zzqm.m(zzfr.class, instance);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // Three entries for the three instance fields.
                return new w0_2(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzfr();
            case 4:
                return new zzfp(zzb);
            case 5:
                return zzb;
        }
    }

}
