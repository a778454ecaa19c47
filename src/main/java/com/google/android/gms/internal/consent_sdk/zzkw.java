package com.google.android.gms.internal.consent_sdk;

/**
 * Holds a single zzqq field, started from j0_2.e, and answers f by operation code like its sibling
 * types.
 */
public final class zzkw
		extends zzqm
		implements zzrr {
	private static final zzkw zzb = new zzkw();
	/**
	 * Every new instance, including zzb, gets a reference to this same j0_2.e value.
	 */
	private zzqq zzd = j0_2.e;

	static {
		zzqm.m(zzkw.class, zzb);
	}

	private zzkw() {}

	@Override
	public final Object f(int operation) {
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								w_2.A});
			case 3:
				return new zzkw();
			case 4:
				return new zzku(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
