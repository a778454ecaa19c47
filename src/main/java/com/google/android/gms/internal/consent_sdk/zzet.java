/*
 * Defines a message type holding two ints and a zzer. Its default instance is created and
 * registered through zzqm.m in the static block, and f returns that instance for code 6.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzet extends zzqm implements zzrr {
    private zzet() {
    }

    private int zzd;
    private zzer zzf;
    private int zze;
    private static final zzet zzb;

    static {
        zzet instance = new zzet();
        zzb = instance;
        zzqm.m(zzet.class, instance);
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
                // Four entries for three fields, with w_2.d in the third slot.
                return new w0_2(zzb, "", new Object[]{"", "", w_2.d, ""});
            case 3:
                return new zzet();
            case 4:
                return new zzen(zzb);
            case 5:
                return zzb;
        }
    }

}
