/*
 * Defines a message type holding an int, a zzhl and a zzeq, with a default instance registered
 * through zzqm.m when the class loads. f handles request codes 1 to 6, and code 2 or any unknown
 * code throws NullPointerException.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzer extends zzqm implements zzrr {
    private zzer() {
    }

    private int zzd;
    private zzhl zzf;
    private zzeq zze;
    private static final zzer zzb;

    static {
        zzer instance = new zzer();
        zzb = instance;
        zzqm.m(zzer.class, instance);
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
                return new zzer();
            case 4:
                return new zzeo(zzb);
            case 5:
                return zzb;
        }
    }

}
