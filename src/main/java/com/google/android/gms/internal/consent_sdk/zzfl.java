/*
 * Defines a message type with an int and a boolean. Its one default instance is registered with
 * zzqm.m in the static block, and f(4) builds a fresh instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfl extends zzqm implements zzrr {
    private zzfl() {
    }

    private int zzd;
    private boolean zze;
    private static final zzfl zzb;

    static {
        zzfl instance = new zzfl();
        zzb = instance;
        zzqm.m(zzfl.class, instance);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Code 2 and any code outside 1 to 6 end in a NullPointerException.
                throw null;
            case 2:
                // Two entries, as many as the class has fields.
                return new w0_2(zzb, "", new Object[]{"", ""});
            case 3:
                return new zzfl();
            case 4:
                return new zzfk(zzb);
            case 5:
                return zzb;
        }
    }

}
