/*
 * Defines a message type of two ints, a zzfm and a zzlj, laid out like zzfh. Its default instance
 * is registered with zzqm.m in the static block.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfo extends zzqm implements zzrr {
    private zzfo() {
    }

    private int zzd;
    private zzfm zze;
    private zzlj zzf;
    private int zzg;
    private static final zzfo zzb;

    static {
        zzfo instance = new zzfo();
        zzb = instance;
        zzqm.m(zzfo.class, instance);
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
                return new zzfo();
            case 4:
                return new zzfi(zzb);
            case 5:
                return zzb;
        }
    }

}
