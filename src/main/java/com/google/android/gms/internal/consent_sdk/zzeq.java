/*
 * Defines a message type with no fields, whose single default instance is created and registered
 * with zzqm.m during class initialisation. f(4) makes a new instance and f(5) builds a zzep over
 * the default instance.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzeq extends zzqm implements zzrr {
    private zzeq() {
    }

    private static final zzeq zzb;

    static {
        zzeq instance = new zzeq();
        zzb = instance;
        zzqm.m(zzeq.class, instance);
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
                // With no fields, the entry array argument is null.
                return new w0_2(zzb, "", null);
            case 3:
                return new zzeq();
            case 4:
                return new zzep(zzb);
            case 5:
                return zzb;
        }
    }

}
