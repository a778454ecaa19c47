// Stand-in for a media player library internal (ExoPlayer's playback info, private in the served
// library) that app.media.ShimmerHolder reads and copies: the timeline, the playing period, the
// playback state, whether play is requested and the playback suppression reason.
package player;

import playback.Timeline;

public final class PeriodInfo {
    public final Timeline timeline;
    public final PeriodId periodId;
    public final int state;
    public final boolean playRequested;
    public final int suppression;

    public PeriodInfo(Timeline timeline, PeriodId periodId, int state, boolean playRequested, int suppression) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.state = state;
        this.playRequested = playRequested;
        this.suppression = suppression;
    }

    /** The same info in another playback state. */
    public PeriodInfo copyWithState(int state) {
        return new PeriodInfo(timeline, periodId, state, playRequested, suppression);
    }

    /** The period being played, by the uid of its period in the timeline. */
    public static final class PeriodId {
        public final Object uid;

        public PeriodId(Object uid) {
            this.uid = uid;
        }
    }
}
