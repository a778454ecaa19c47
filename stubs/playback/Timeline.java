// Stand-in for a media player library's timeline under the name app.media.ShimmerHolder imports:
// the served media3 Timeline, with its window count and period index under the names the code calls.
package playback;

public abstract class Timeline extends androidx.media3.common.Timeline {
    /** The number of windows. */
    public int getCount() {
        return getWindowCount();
    }

    /** The index of the period of this uid, or -1 when the timeline has none. */
    public int indexOf(Object uid) {
        return getIndexOfPeriod(uid);
    }
}
