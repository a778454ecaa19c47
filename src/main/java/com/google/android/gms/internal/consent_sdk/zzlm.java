package com.google.android.gms.internal.consent_sdk;

/**
 * Holds an int, four booleans and two strings; f answers by operation code, and its case 3 array
 * has seven entries.
 */
public final class zzlm
		extends zzqm
		implements zzrr {
	private static final zzlm zzb = new zzlm();
	private int zzd;
	private boolean zzg;
	private boolean zzh;
	private boolean zzi;
	private boolean zzj;
	/**
	 * These string fields are set to "" on each construction, so they are not null on zzb or on
	 * new instances.
	 */
	private String zze = "";
	private String zzf = "";

	static {
		zzqm.m(zzlm.class, zzb);
	}

	private zzlm() {}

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
								""});
			case 3:
				return new zzlm();
			case 4:
				return new zzll(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
