package com.google.android.gms.internal.consent_sdk;

/**
 * Holds two ints and a boolean; its case 3 array shares w_2.D with zzmi.
 */
public final class zzml
		extends zzqm
		implements zzrr {
	private static final zzml zzb = new zzml();
	private int zzd;
	private int zze;
	private boolean zzf;

	static {
		zzqm.m(zzml.class, zzb);
	}

	private zzml() {}

	@Override
	public final Object f(int operation) {
		// f(1) returns byte 1, f(6) returns zzb, and codes without a case, such as 2, throw
		// NullPointerException.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								w_2.D,
								""});
			case 3:
				return new zzml();
			case 4:
				return new zzmk(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
