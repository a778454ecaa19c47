// Stand-in for a media player library internal (private in the served library) that
// app.media.ShimmerHolder calls when the current period leaves the timeline: it walks the old
// timeline on from that period, through the served media3 Timeline, to the first period the new
// timeline still holds.
package player;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;

public final class TimelineSearch {
    private TimelineSearch() {
    }

    /** The window index in newTimeline of the first period after oldUid that it holds, or -1. */
    public static int findNextIndex(Timeline.Window window, Timeline.Period period, int repeatMode,
            boolean shuffleModeEnabled, Object oldUid, Timeline oldTimeline, Timeline newTimeline) {
        int oldIndex = oldTimeline.getIndexOfPeriod(oldUid);
        for (int step = 0; step < oldTimeline.getPeriodCount() && oldIndex != C.INDEX_UNSET; step++) {
            oldIndex = oldTimeline.getNextPeriodIndex(oldIndex, period, window, repeatMode, shuffleModeEnabled);
            if (oldIndex == C.INDEX_UNSET) {
                break;
            }
            int newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(oldIndex));
            if (newIndex != C.INDEX_UNSET) {
                return newTimeline.getPeriod(newIndex, period).windowIndex;
            }
        }
        return C.INDEX_UNSET;
    }
}
