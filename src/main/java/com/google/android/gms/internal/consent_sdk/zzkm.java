/*
 * Holds an int and a boolean; f answers by operation code with the shared default zzb, a new empty
 * instance, or helper objects.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkm
		extends zzqm
		implements zzrr {
	private static final zzkm zzb = new zzkm();
	private int zzd;
	private boolean zze;

	static {
		zzqm.m(zzkm.class, zzb);
	}

	private zzkm() {}

	@Override
	public final Object f(int operation) {
		// The code is shifted down by one, so f(2) and any unknown code reach default and throw
		// NullPointerException.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								""});
			case 3:
				return new zzkm();
			case 4:
				return new zzkl(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
