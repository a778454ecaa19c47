package com.google.android.gms.internal.consent_sdk;

/**
 * Holds two ints, an Object zzf, an int zze set to 0, and two zzte references; the case 3 array
 * includes y_2.b and zzqa.class.
 */
public final class zzmo
		extends zzqm
		implements zzrr {
	private static final zzmo zzb = new zzmo();

	private int zzd;

	private Object zzf;

	private zzte zzg;

	private zzte zzh;

	private int zzi;

	/**
	 * zze is set to 0 on each construction, including the construction of zzb.
	 */
	private int zze = 0;

	static {
		zzqm.m(zzmo.class, zzb);
	}

	private zzmo() {}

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
								"",
								y_2.b,
								zzqa.class});
			case 3:
				return new zzmo();
			case 4:
				return new zzmm(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
