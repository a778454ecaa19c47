/*
 * Defines a message type with an int and a zzfe, whose default instance is made in the static
 * block and registered through zzqm.m. f(5) wraps that instance in a zzfc.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzff extends zzqm implements zzrr {
    private zzff() {
    }

    private int zzd;
    private zzfe zze;
    private static final zzff zzb;

    static {
        zzff instance = new zzff();
        zzb = instance;
        zzqm.m(zzff.class, instance);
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
                // Two entries, matching the two instance fields.
                return new w0_2(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzff();
            case 4:
                return new zzfc(zzb);
            case 5:
                return zzb;
        }
    }

}
