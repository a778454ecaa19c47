/*
 * Defines a message type of three ints whose shared default instance is registered with zzqm.m in
 * the static block. f returns byte 1 for code 1 and the default instance for code 6.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzey extends zzqm implements zzrr {
    private zzey() {
    }

    private int zzd;
    private int zze;
    private int zzf;
    private static final zzey zzb;

    static {
        zzey instance = new zzey();
        zzb = instance;
        zzqm.m(zzey.class, instance);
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
                // Four entries for three fields, with w_2.c in the third slot.
                return new w0_2(zzb, "", new Object[]{"", "", w_2.c, ""});
            case 3:
                return new zzey();
            case 4:
                return new zzex(zzb);
            case 5:
                return zzb;
        }
    }

}
