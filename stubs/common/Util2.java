// Stand-in for a media player library's time conversions under the name app.media.ShimmerHolder
// imports; it hands on to the served media3 Util.
package common;

import androidx.media3.common.util.Util;

public final class Util2 {
    private Util2() {
    }

    /** Milliseconds to microseconds; the unset time stays unset. */
    public static long toUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    /** Microseconds to milliseconds; the unset time stays unset. */
    public static long toMs(long timeUs) {
        return Util.usToMs(timeUs);
    }
}
