package com.google.android.gms.internal.consent_sdk;

/**
 * Has no fields of its own; f still answers by operation code, and case 3 passes a null array to
 * w0_2.
 */
public final class zzlt
		extends zzqm
		implements zzrr {
	private static final zzlt zzb = new zzlt();

	static {
		zzqm.m(zzlt.class, zzb);
	}

	/**
	 * Private, so only zzb and f(4) create instances here.
	 */
	private zzlt() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						null);
			case 3:
				return new zzlt();
			case 4:
				return new zzls(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
