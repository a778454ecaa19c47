/*
 * Holds an int, an Object zzf, an int zze set to 0, and two strings, with f dispatching on
 * operation code to instances or helpers.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzlh
		extends zzqm
		implements zzrr {
	private static final zzlh zzb = new zzlh();
	private int zzd;
	private Object zzf;
	private int zze = 0;
	private String zzg = "";
	private String zzh = "";

	static {
		zzqm.m(zzlh.class, zzb);
	}

	private zzlh() {}

	@Override
	public final Object f(int operation) {
		// For example, f(5) lands on case 4 and returns a zzlg built around the shared zzb.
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
								""});
			case 3:
				return new zzlh();
			case 4:
				return new zzlg(zzb);
			case 5:
				return zzb;
			default:
				throw null;
		}
	}
}
