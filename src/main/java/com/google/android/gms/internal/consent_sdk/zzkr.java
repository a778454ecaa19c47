/*
 * Holds an int, a boolean, an untyped Object zzf and an int zze; its case 3 array names zzkm.class
 * and zzkq.class, tying this type to those two.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkr
		extends zzqm
		implements zzrr {
	private static final zzkr zzb = new zzkr();
	private int zzd;
	private Object zzf;
	private boolean zzg;
	private int zze = 0;

	static {
		zzqm.m(zzkr.class, zzb);
	}

	private zzkr() {}

	@Override
	public final Object f(int operation) {
		// f(1) returns byte 1 and f(6) returns the shared zzb, not a new object.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								"",
								"",
								zzkm.class,
								zzkq.class});
			case 3:
				return new zzkr();
			case 4:
				return new zzkk(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
