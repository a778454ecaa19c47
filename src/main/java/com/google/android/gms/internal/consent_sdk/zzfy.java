/*
 * Defines a message type with no fields. The static block builds its single default instance and
 * registers it with zzqm.m, and f(5) wraps that instance in a zzfw.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfy extends zzqm implements zzrr {
    private zzfy() {
    }

    private static final zzfy zzb;

    static {
        zzfy instance = new zzfy();
        zzb = instance;
        zzqm.m(zzfy.class, instance);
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
                // The entry array argument is null, as the type has no fields.
                return new w0_2(zzb, "", null);
            case 3:
                return new zzfy();
            case 4:
                return new zzfw(zzb);
            case 5:
                return zzb;
        }
    }

}
