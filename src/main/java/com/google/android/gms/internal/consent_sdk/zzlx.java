package com.google.android.gms.internal.consent_sdk;

/**
 * Groups a zzlu and a zzlw beside an int, so it sits above both of those types; both references
 * start null.
 */
public final class zzlx
		extends zzqm
		implements zzrr {
	private static final zzlx zzb = new zzlx();
	private int zzd;
	private zzlu zze;
	private zzlw zzf;

	static {
		zzqm.m(zzlx.class, zzb);
	}

	private zzlx() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								""});
			case 3:
				return new zzlx();
			case 4:
				// The helper for code 5 is zzlq, built on zzb.
				return new zzlq(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
