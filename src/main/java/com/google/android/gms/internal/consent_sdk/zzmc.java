package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int and a boolean and is nested inside zzme through its zzk field; f answers by
 * operation code.
 */
public final class zzmc
		extends zzqm
		implements zzrr {
	private static final zzmc zzb = new zzmc();
	private int zzd;
	private boolean zze;

	static {
		zzqm.m(zzmc.class, zzb);
	}

	/**
	 * Private, so new instances come only from the zzb initializer and f(4).
	 */
	private zzmc() {}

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
				return new zzmc();
			case 4:
				return new zzmb(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
