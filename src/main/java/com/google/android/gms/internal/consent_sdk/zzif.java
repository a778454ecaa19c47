/*
 * Keeps a shared default instance registered with zzqm.m, and fills messages through static
 * setters that write straight into the message they are given. n obtains a zzid from the default
 * instance, o stores a zzhc in zzf, and p stores a long in zzg while marking bit 0 of zzd. f
 * returns, by code, a byte, a w0_2 listing 28 entries, a fresh instance, a zzid built on the
 * default, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzif extends zzqm implements zzrr {
    private static final zzif zzb;
    private int zzd;
    private Object zzf;
    private long zzg;
    private int zzh;
    /**
     * Starts at 0 and is set to 38 by o at the same moment zzf receives a zzhc, so it always
     * changes together with zzf in the shown setters.
     */
    private int zze = 0;

    static {
        zzif instance = new zzif();
        zzb = instance;
        zzqm.m(zzif.class, instance);
    }

    private zzif() {
    }

    public static zzid n() {
        // The cast throws ClassCastException if h returns anything other than a zzid.
        return (zzid) zzb.h();
    }

    public static void o(zzif message, zzhc value) {
        message.zzf = value;
        message.zze = 38;
    }

    public static void p(zzif message, long value) {
        // Sets bit 0 before storing the value. For example, zzd 0 becomes 1, and a second call
        // leaves it at 1 while overwriting zzg.
        message.zzd |= 1;
        message.zzg = value;
    }

    @Override
    public final Object f(int code) {
        switch (code - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[28];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = zzla.class;
                objArr[4] = "";
                objArr[5] = zzlz.class;
                objArr[6] = zziw.class;
                objArr[7] = zzfa.class;
                objArr[8] = zzkc.class;
                objArr[9] = zzfo.class;
                objArr[10] = zzic.class;
                objArr[11] = zzfh.class;
                objArr[12] = zzgg.class;
                objArr[13] = zzjf.class;
                objArr[14] = zzjo.class;
                objArr[15] = zznp.class;
                objArr[16] = zzlo.class;
                objArr[17] = zzok.class;
                objArr[18] = "";
                objArr[19] = zzoh.class;
                objArr[20] = zzme.class;
                objArr[21] = zzgr.class;
                objArr[22] = zznb.class;
                objArr[23] = zzmx.class;
                objArr[24] = zzfr.class;
                objArr[25] = zzoo.class;
                objArr[26] = zznu.class;
                objArr[27] = zzhc.class;
                return new w0_2(zzb, "", objArr);
            case 3:
                return new zzif();
            case 4:
                return new zzid(zzb);
            case 5:
                return zzb;
            default:
                throw null;
        }
    }
}
