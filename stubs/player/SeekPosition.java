// Stand-in for a media player library internal (ExoPlayer's seek position, private in the served
// library) that app.media.ShimmerHolder sends to the playback thread: where to seek to.
package player;

import playback.Timeline;

public final class SeekPosition {
    public final Timeline timeline;
    public final int windowIndex;
    public final long windowPositionUs;

    public SeekPosition(Timeline timeline, int windowIndex, long windowPositionUs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.windowPositionUs = windowPositionUs;
    }
}
