/*
 * Defines a message type holding an int, a zzew, a zzey and two strings. Its default instance is
 * built by the private constructor and registered with zzqm.m when the class loads, and f(4)
 * builds further instances through the same constructor.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzfa extends zzqm implements zzrr {
    private zzfa() {
        // Both strings start as the same empty literal, so instances made by this constructor, the
        // default one included, begin with non-null strings.
        String empty = "";
        zzh = empty;
        zzg = empty;
    }

    private int zzd;
    private zzew zze;
    private String zzg;
    private String zzh;
    private zzey zzf;
    private static final zzfa zzb;

    static {
        zzfa instance = new zzfa();
        zzb = instance;
        zzqm.m(zzfa.class, instance);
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
                // Five entries, one for each instance field.
                return new w0_2(zzb, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new zzfa();
            case 4:
                return new zzek(zzb);
            case 5:
                return zzb;
        }
    }

}
