package com.google.android.gms.internal.consent_sdk;

/**
 * Holds two ints plus nested zzlh and zzlf references, which start null and are not created here;
 * the case 3 array includes w_2.B.
 */
public final class zzlj
		extends zzqm
		implements zzrr {
	private static final zzlj zzb = new zzlj();
	private int zzd;
	private int zze;
	private zzlh zzf;
	private zzlf zzg;

	static {
		zzqm.m(zzlj.class, zzb);
	}

	private zzlj() {}

	@Override
	public final Object f(int operation) {
		// Shifting by one means f(3) returns the w0_2 object and f(6) returns zzb.
		switch (operation - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new w0_2(zzb,
						"",
						new Object[]{"",
								"",
								w_2.B,
								"",
								""});
			case 3:
				return new zzlj();
			case 4:
				return new zzlb(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
