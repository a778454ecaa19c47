package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int and two booleans, all starting at Java defaults, with a shared default zzb
 * registered at class load.
 */
public final class zzlw
		extends zzqm
		implements zzrr {
	private static final zzlw zzb = new zzlw();
	private int zzd;
	private boolean zze;
	private boolean zzf;

	static {
		zzqm.m(zzlw.class, zzb);
	}

	private zzlw() {}

	@Override
	public final Object f(int operation) {
		// f(4) reaches case 3 and returns a new instance whose fields are all at their defaults.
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
				return new zzlw();
			case 4:
				return new zzlv(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
