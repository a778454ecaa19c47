package com.google.android.gms.internal.consent_sdk;

/**
 * Wraps a single zzlm reference beside an int; the nested zzlm starts null and is not built here.
 */
public final class zzlo
		extends zzqm
		implements zzrr {
	private static final zzlo zzb = new zzlo();

	private int zzd;

	private zzlm zze;

	static {
		zzqm.m(zzlo.class, zzb);
	}

	private zzlo() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								""});
			case 3:
				return new zzlo();
			case 4:
				// Code 5 returns a zzlk built on zzb.
				return new zzlk(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
