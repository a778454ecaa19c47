package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int and a boolean, registers its default zzb with zzqm on load, and returns zzkx, zzb
 * or new instances from f.
 */
public final class zzky
		extends zzqm
		implements zzrr {
	private static final zzky zzb = new zzky();
	private int zzd;
	private boolean zze;

	static {
		zzqm.m(zzky.class, zzb);
	}

	private zzky() {}

	@Override
	public final Object f(int operation) {
		// Only codes 1, 3, 4, 5 and 6 are handled; anything else throws NullPointerException.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								""});
			case 3:
				return new zzky();
			case 4:
				return new zzkx(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
