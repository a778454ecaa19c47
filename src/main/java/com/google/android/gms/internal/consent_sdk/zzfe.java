/*
 * Defines a message type with no fields. Its default instance is created once and registered with
 * zzqm.m during class initialisation, and f(6) returns that instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfe extends zzqm implements zzrr {
    private zzfe() {
    }

    private static final zzfe zzb;

    static {
        zzfe instance = new zzfe();
        zzb = instance;
        zzqm.m(zzfe.class, instance);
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
                // The entry array is null because the type declares no fields.
                return new w0_2(zzb, "", null);
            case 3:
                return new zzfe();
            case 4:
                return new zzfd(zzb);
            case 5:
                return zzb;
        }
    }

}
