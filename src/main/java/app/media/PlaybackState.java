/*
 * Abstract base that gives ShimmerHolder its kind, 7, and the player state that branch reads. That
 * state is the current period info, a pending operation count, the playlist and one reusable
 * Period, plus the handler, update listener and internal player that link this player to its
 * playback thread. To seek, a caller resolves a window index and a millisecond position to a
 * period pair with resolvePosition, moves the info with updateInfo, and applies the result through
 * updateState.
 */
package app.media;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.Timeline.Period;

import java.util.ArrayList;

import analytics.UpdateLocationTask;
import common.CheckLocationTask;
import player.PeriodInfo;
import playback.Timeline;
import source.AnalyticsCollector;

/**
 * The player side of ShimmerHolder (kind 7, whose target is the window that positions are resolved
 * in): the state that seekTo, resetQueue and isPlaybackReady read and update. The player library
 * keeps this part to itself, so only the members that ShimmerHolder reaches are here, and the
 * player that extends this class supplies them.
 */
public abstract class PlaybackState extends ShimmerHolder {
    public PeriodInfo periodInfo;
    public UpdateLocationTask updateTask;
    public int pendingOperations;
    public UpdateListener listenerHolder;
    public Handler updateHandler;
    public InternalPlayer internalPlayer;
    /**
     * Final: the list is changed in place and never replaced, so references to it stay valid. It
     * is a raw ArrayList, so its elements are untyped.
     */
    public final ArrayList playlist = new ArrayList();
    public AnalyticsCollector collector;
    /**
     * Created once, so timeline lookups can fill this same Period over and over instead of
     * allocating a new one.
     */
    public final Period period = new Period();

    protected PlaybackState() {
        // Kind 7 routes ShimmerHolder's work to this player state.
        super(7);
    }

    /** The same period info in another playback state. */
    public static PeriodInfo withState(PeriodInfo info, int state) {
        // Static, so callers can use it without a player instance. The work is done by
        // PeriodInfo.copyWithState.
        return info.copyWithState(state);
    }

    /** The index of the current window, or -1 when there is none. */
    public abstract int getCurrentIndex();

    /** Fails when called from a thread the player may not be used on. */
    public abstract void ensureAccess();

    public abstract boolean isPlayingAd();

    /** The period info moved to the timeline and to the period and position of the pair. */
    public abstract PeriodInfo updateInfo(PeriodInfo info, Timeline timeline, Pair position);

    /** The period uid and position in microseconds of a window index and position in milliseconds. */
    public abstract Pair resolvePosition(Timeline timeline, int windowIndex, long positionMs);

    /** Takes on the new period info and tells the listeners what changed. */
    public abstract void updateState(PeriodInfo info, int timelineChangeReason, boolean discontinuity,
            int discontinuityReason, long discontinuityPositionMs, int oldWindowIndex);

    /** The playback position of the info, in milliseconds. */
    public abstract long positionOf(PeriodInfo info);

    /** The window index of the info's period. */
    public abstract int indexOf(PeriodInfo info);

    /** The content position of the info, in milliseconds. */
    public abstract long contentPositionOf(PeriodInfo info);

    /** Removes that many items from the start of the playlist. */
    public abstract void trimItems(int count);

    /** Hands position updates from the playback thread to the player that owns it. */
    public static final class UpdateListener {
        public final PlaybackState owner;

        public UpdateListener(PlaybackState owner) {
            this.owner = owner;
        }
    }

    /** The playback thread's side, reached through its message handler. */
    public static final class InternalPlayer {
        /**
         * The only link to the playback thread. Its type is CheckLocationTask.
         */
        public final CheckLocationTask messageHandler;

        public InternalPlayer(CheckLocationTask messageHandler) {
            this.messageHandler = messageHandler;
        }
    }
}
