package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int and references to a zzlt and a zzhl, both null until set elsewhere; f answers by
 * operation code.
 */
public final class zzlu
		extends zzqm
		implements zzrr {
	private static final zzlu zzb = new zzlu();
	private int zzd;
	private zzlt zze;
	private zzhl zzf;

	static {
		zzqm.m(zzlu.class, zzb);
	}

	private zzlu() {}

	@Override
	public final Object f(int operation) {
		// f(5) returns a zzlr given zzb; f(2) throws NullPointerException.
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
				return new zzlu();
			case 4:
				return new zzlr(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
