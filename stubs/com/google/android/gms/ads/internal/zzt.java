// Stand-in for a class of the Google Mobile Ads SDK internals, which no registry serves: the holder of its clock, which reads the wall clock.
package com.google.android.gms.ads.internal;

public final class zzt {
    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }

    private static final Clock CLOCK = new Clock();

    public static Clock zzk() {
        return CLOCK;
    }
}
