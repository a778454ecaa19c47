/*
 * Defines a message type of two ints whose default instance is made in the static block and
 * registered through zzqm.m. f returns that instance for code 6.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfv extends zzqm implements zzrr {
    private zzfv() {
    }

    private int zzd;
    private int zze;
    private static final zzfv zzb;

    static {
        zzfv instance = new zzfv();
        zzb = instance;
        zzqm.m(zzfv.class, instance);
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
                // Three entries for two fields, with w_2.e last.
                return new w0_2(zzb, "", new Object[]{"", "", w_2.e});
            case 3:
                return new zzfv();
            case 4:
                return new zzfs(zzb);
            case 5:
                return zzb;
        }
    }

}
