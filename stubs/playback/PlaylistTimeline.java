// Stand-in for a media player library internal (ExoPlayer's playlist timeline, private in the served
// library) that app.media.ShimmerHolder builds from the player's playlist: each item of the
// playlist is one window of one period, whose uid is the item itself and whose duration is unknown.
package playback;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

import source.AnalyticsCollector;

public final class PlaylistTimeline extends Timeline {
    private final List<Object> items;
    public final AnalyticsCollector shuffleOrder;

    public PlaylistTimeline(List<?> items, AnalyticsCollector shuffleOrder) {
        this.items = new ArrayList<>(items);
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public int getWindowCount() {
        return items.size();
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // Every window gets MediaItem.EMPTY and no seek or live flags, unlike ExoPlayer's, which
        // takes them from each item's own timeline.
        return window.set(items.get(windowIndex), MediaItem.EMPTY, null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
                false, false, null, 0, C.TIME_UNSET, windowIndex, windowIndex, 0);
    }

    @Override
    public int getPeriodCount() {
        return items.size();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Object uid = items.get(periodIndex);
        return period.set(uid, uid, periodIndex, C.TIME_UNSET, 0);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return items.indexOf(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return items.get(periodIndex);
    }
}
