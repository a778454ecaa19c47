/*
 * Defines a message type holding two ints, a zzff and a zzlj, with its default instance registered
 * through zzqm.m as the class loads. f switches on the request code minus one.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfh extends zzqm implements zzrr {
    private zzfh() {
    }

    private int zzd;
    private zzff zze;
    private int zzg;
    private zzlj zzf;
    private static final zzfh zzb;

    static {
        zzfh instance = new zzfh();
        zzb = instance;
        zzqm.m(zzfh.class, instance);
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
                // Five entries for four fields, with w_2.l in the fourth slot.
                return new w0_2(zzb, "", new Object[]{"", "", "", w_2.l, ""});
            case 3:
                return new zzfh();
            case 4:
                return new zzfb(zzb);
            case 5:
                return zzb;
        }
    }

}
