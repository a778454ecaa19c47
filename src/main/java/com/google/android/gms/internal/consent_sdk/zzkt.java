package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int and two booleans; f returns byte 1, the shared default, a new instance, or a zzks
 * given zzb, by operation code.
 */
public final class zzkt
		extends zzqm
		implements zzrr {
	private static final zzkt zzb = new zzkt();

	private int zzd;

	private boolean zze;

	private boolean zzf;

	static {
		zzqm.m(zzkt.class, zzb);
	}

	/**
	 * Private, so new instances come only from the zzb initializer and f(4).
	 */
	private zzkt() {}

	@Override
	public final Object f(int i) {
		switch (i - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								""});
			case 3:
				return new zzkt();
			case 4:
				return new zzks(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
