package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int, a zzrk starting at zzrk.b, and three strings starting as ""; the case 3 array ends
 * with x_2.a.
 */
public final class zzlf
		extends zzqm
		implements zzrr {
	private static final zzlf zzb = new zzlf();
	private int zzd;
	/**
	 * Instance initializers run on each construction, so zzb and every f(4) result get these
	 * starting values.
	 */
	private zzrk zzh = zzrk.b;
	private String zze = "";
	private String zzf = "";
	private String zzg = "";

	static {
		zzqm.m(zzlf.class, zzb);
	}

	private zzlf() {}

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
								"",
								"",
								"",
								x_2.a});
			case 3:
				return new zzlf();
			case 4:
				return new zzld(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
