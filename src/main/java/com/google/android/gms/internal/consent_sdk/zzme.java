package com.google.android.gms.internal.consent_sdk;

/**
 * Holds four ints, a nested zzmc, a zzqq starting at j0_2.e and a string starting as ""; the case
 * 3 array carries four y_2 values.
 */
public final class zzme
		extends zzqm
		implements zzrr {
	private static final zzme zzb = new zzme();
	private int zzd;
	private int zze;
	private int zzf;
	private int zzg;
	private int zzh;
	private zzmc zzk;
	private zzqq zzi = j0_2.e;
	private String zzj = "";

	static {
		zzqm.m(zzme.class, zzb);
	}

	private zzme() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				// The array has twelve entries, four of them y_2 values and the rest strings.
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								"",
								y_2.r,
								"",
								y_2.t,
								"",
								y_2.s,
								"",
								y_2.q,
								"",
								""});
			case 3:
				return new zzme();
			case 4:
				return new zzma(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
