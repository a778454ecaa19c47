// Stand-in for a class of the Google Mobile Ads SDK internals, which no registry serves: its logger, which writes to the Android log.
package com.google.android.gms.internal.ads;

public final class zzeh {
    public static void zzc(String tag, String message) {
        android.util.Log.i(tag == null ? "Ads" : tag, String.valueOf(message));
    }
}
