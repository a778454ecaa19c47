/*
 * Defines a message type with no fields; the static block creates its one default instance and
 * registers it with zzqm.m.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzev extends zzqm implements zzrr {
    private zzev() {
    }

    private static final zzev zzb;

    static {
        zzev instance = new zzev();
        zzb = instance;
        zzqm.m(zzev.class, instance);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // throw null raises a NullPointerException for code 2 and for any code outside 1
                // to 6.
                throw null;
            case 2:
                // The type has no fields, so the entry array is null.
                return new w0_2(zzb, "", null);
            case 3:
                return new zzev();
            case 4:
                return new zzeu(zzb);
            case 5:
                return zzb;
        }
    }

}
