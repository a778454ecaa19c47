/*
 * Defines a message type with a shared default instance, built once in the static block and
 * registered with zzqm.m. f subtracts one from its request code, so f(1) yields byte 1 and f(6)
 * yields the default instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzej extends zzqm implements zzrr {
    private zzej() {
    }

    private int zzd;
    private long zze;
    private long zzf;
    private static final zzej zzb;

    static {
        zzej instance = new zzej();
        zzb = instance;
        zzqm.m(zzej.class, instance);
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
                // Three entries, as many as the class has instance fields.
                return new w0_2(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new zzej();
            case 4:
                return new zzeh(zzb);
            case 5:
                return zzb;
        }
    }

}
