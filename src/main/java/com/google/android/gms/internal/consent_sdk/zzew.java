/*
 * Defines a message type combining an int, a zzev and a zzet, with a default instance built and
 * registered through zzqm.m when the class loads. f(5) wraps that default instance in a zzem.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzew extends zzqm implements zzrr {
    private zzew() {
    }

    private int zzd;
    private zzev zzf;
    private zzet zze;
    private static final zzew zzb;

    static {
        zzew instance = new zzew();
        zzb = instance;
        zzqm.m(zzew.class, instance);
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
                // Three entries, matching the three instance fields.
                return new w0_2(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzew();
            case 4:
                return new zzem(zzb);
            case 5:
                return zzb;
        }
    }

}
