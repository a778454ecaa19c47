/*
 * Defines a message type combining an int, a zzfl and a zzgj, with a shared default instance made
 * and registered through zzqm.m when the class loads.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfm extends zzqm implements zzrr {
    private zzfm() {
    }

    private int zzd;
    private zzfl zze;
    private zzgj zzf;
    private static final zzfm zzb;

    static {
        zzfm instance = new zzfm();
        zzb = instance;
        zzqm.m(zzfm.class, instance);
    }

    @Override
    public final Object f(int method) {
        // Codes are shifted down by one: f(1) gives byte 1 and f(6) gives the default instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new w0_2(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzfm();
            case 4:
                return new zzfj(zzb);
            case 5:
                return zzb;
        }
    }

}
