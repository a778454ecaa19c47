/*
 * Holds three ints; f answers by operation code, and its case 3 array also carries w_2.z and
 * w_2.y.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzkq
		extends zzqm
		implements zzrr {
	private static final zzkq zzb = new zzkq();
	private int zzd;
	private int zze;
	private int zzf;

	static {
		// zzb is initialized above this block, so the instance registered here is already built
		// and not null.
		zzqm.m(zzkq.class, zzb);
	}

	private zzkq() {}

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
								w_2.z,
								"",
								w_2.y});
			case 3:
				return new zzkq();
			case 4:
				return new zzko(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
