package com.google.android.gms.internal.consent_sdk;

/**
 * Holds three ints and two booleans; f answers by operation code, and the case 3 array includes
 * w_2.C and w_2.D.
 */
public final class zzmi
		extends zzqm
		implements zzrr {
	private static final zzmi zzb = new zzmi();
	private int zzd;
	private int zze;
	private int zzf;
	private boolean zzg;
	private boolean zzh;

	static {
		zzqm.m(zzmi.class, zzb);
	}

	private zzmi() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				// The array has seven entries, with w_2.C and w_2.D third and fifth.
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								w_2.C,
								"",
								w_2.D,
								"",
								""});
			case 3:
				return new zzmi();
			case 4:
				return new zzmg(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
