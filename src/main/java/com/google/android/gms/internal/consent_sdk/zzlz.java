package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int, a nested zzlx, a zzej and a string starting as ""; it is the outermost link of the
 * zzlt, zzlu, zzlx chain shown.
 */
public final class zzlz
		extends zzqm
		implements zzrr {
	private static final zzlz zzb = new zzlz();
	private int zzd;
	private zzlx zze;
	private zzej zzf;
	private String zzg = "";

	static {
		zzqm.m(zzlz.class, zzb);
	}

	private zzlz() {}

	@Override
	public final Object f(int operation) {
		// Codes without a case, including 2, throw NullPointerException.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								"",
								""});
			case 3:
				return new zzlz();
			case 4:
				return new zzlp(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
