/*
 * Wraps one target object tagged with an integer kind and offers several unrelated behaviours over
 * it. Each method casts either the target or the holder itself to the type it needs, so a caller
 * must use only the methods that match how the instance was built. Playback methods treat the
 * holder as a PlaybackState and push each change through updateInfo, a message to the internal
 * player and updateState. Shimmer methods expect applyAttributes to load values into the target
 * before updateGradient derives colours and stops from them.
 */
package app.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.util.Pair;

import androidx.room.k1_2;

import updates.PositionUpdate;

import player.PeriodInfo;
import app.media.PlaybackState;
import playback.PlaylistTimeline;
import player.SeekPosition;
import player.TimelineSearch;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import events.ListenerEvent;

import listeners.Listener;

import app.loader.DataLoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.ResourceLoader;
import loaders.SessionFactoryImpl;
import loaders.SessionStore;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.utils.FavouriteBinding;
import app.utils.Helpers;

import source.AnalyticsCollector;

import app.config2.HomeLocationTask;

import playback.PlaybackCallback;
import playback.Timeline;
import androidx.media3.common.Timeline.Window;

import app.keys.DateKeyProvider;

import common.Assertions;
import common.CheckLocationTask;
import common.MessageWrapper;
import common.Util2;

import analytics.SeekTicket;
import analytics.UpdateLocationTask;

import model.BillingState;

import entries.CompassData;

public abstract class ShimmerHolder implements BillingState, DataLoaderFactory, HomeLocationTask, PlaybackCallback {
    /**
     * Tag set by each constructor; toString uses it to choose the list format, and the int
     * constructor uses it to pick the target.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor: an ArrayDeque, a Window, a shimmer config,
     * codec capabilities, a zzic, or whatever the caller passed in.
     */
    public final Object target;

    public ShimmerHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing when there is no current index, or when the index is past the end of a
     * non-empty timeline; an empty timeline still accepts the seek at any index.
     */
    public void seekTo(long positionMs) {
        PlaybackState playbackState = (PlaybackState) this;
        int index = playbackState.getCurrentIndex();
        playbackState.ensureAccess();
        if (index != -1) {
            Assertions.checkArgument(index >= 0);
            Timeline timeline = playbackState.periodInfo.timeline;
            if (timeline.isEmpty() || index < timeline.getCount()) {
                UpdateLocationTask updateLocationTask = playbackState.updateTask;
                // seekNotified makes event 17 fire at most once for each UpdateLocationTask, on
                // the first seek that passes the index checks.
                if (!updateLocationTask.seekNotified) {
                    SeekTicket ticket = updateLocationTask.newTicket();
                    updateLocationTask.seekNotified = true;
                    updateLocationTask.dispatch(ticket, -1, new ListenerEvent(17));
                }
                // Counted before the ad check, so an ignored seek still raises pendingOperations
                // and is acknowledged through the posted PositionUpdate.
                playbackState.pendingOperations++;
                if (playbackState.isPlayingAd()) {
                    Assertions.warn("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                    PositionUpdate positionUpdate = new PositionUpdate(playbackState.periodInfo);
                    positionUpdate.increment(1);
                    PlaybackState owner = playbackState.listenerHolder.owner;
                    owner.updateHandler.post(new k1_2(2, owner, positionUpdate));
                    return;
                }
                PeriodInfo periodInfo = playbackState.periodInfo;
                int state = periodInfo.state;
                // State 3, or state 4 on a non-empty timeline, becomes state 2 before the seek is
                // applied; every other state, and state 4 on an empty timeline, is kept.
                if (state == 3 || (state == 4 && !timeline.isEmpty())) {
                    periodInfo = playbackState.periodInfo.copyWithState(2);
                }
                // Read before updateInfo so that updateState receives the index from before the
                // seek.
                int previousIndex = playbackState.getCurrentIndex();
                PeriodInfo newInfo = playbackState.updateInfo(periodInfo, timeline, playbackState.resolvePosition(timeline, index, positionMs));
                long positionUs = Util2.toUs(positionMs);
                // The internal player takes microseconds, so positionMs is converted before it
                // goes out as message 3 together with the timeline and index.
                playbackState.internalPlayer.messageHandler.obtain(3, new SeekPosition(timeline, index, positionUs)).send();
                playbackState.updateState(newInfo, 0, true, 1, playbackState.positionOf(newInfo), previousIndex);
            }
        }
    }

    /**
     * Throws ClassCastException unless the holder was built with the zzic constructor.
     */
    public void release() {
        zzic instance = (zzic) this.target;
        zzhz worker = instance.g;
        zzic.l(worker);
        worker.B();
    }

    @Override
    public zzgu getMeasurement() {
        throw null;
    }

    @Override
    public zzhz getEventLogger() {
        throw null;
    }

    @Override
    public com.google.android.gms.measurement.internal.zzae getAppMeasurement() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public List items() {
        // The target list itself is returned, so changes to it also change this holder.
        return (List) this.target;
    }

    @Override
    public boolean isEmpty() {
        List list = (List) this.target;
        // A single entry whose isFixed is true also counts as empty; a list of two entries is
        // never empty here, even when both are fixed.
        return list.isEmpty() || (list.size() == 1 && ((CompassData) list.get(0)).isFixed());
    }

    /**
     * Overwrites the shimmer's colour and stop arrays in place, using shape f, intensity k and
     * dropoff l, and returns the same object.
     */
    public com.facebook.shimmer.c_2 updateGradient() {
        com.facebook.shimmer.c_2 shimmer = (com.facebook.shimmer.c_2) this.target;
        int[] colors = shimmer.b;
        int shape = shimmer.f;
        // For any shape other than 1 the colours run e, d, d, e, so d fills the middle band; shape
        // 1 runs d, d, e, e.
        if (shape != 1) {
            colors[0] = shimmer.e;
            colors[1] = shimmer.d;
            colors[2] = colors[1];
            colors[3] = colors[0];
        } else {
            colors[0] = shimmer.d;
            colors[1] = colors[0];
            colors[2] = shimmer.e;
            colors[3] = colors[2];
        }
        float[] positions = shimmer.a;
        if (shape != 1) {
            // Stops sit around the centre 0.5: with k=0 and l=0.5 they come out as 0.25, 0.4995,
            // 0.5005 and 0.75, and the 0.001 keeps the two inner stops apart when k is 0.
            positions[0] = Math.max(((1.0f - shimmer.k) - shimmer.l) / 2.0f, 0.0f);
            positions[1] = Math.max(((1.0f - shimmer.k) - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min(((shimmer.k + 1.0f) + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min(((shimmer.k + 1.0f) + shimmer.l) / 2.0f, 1.0f);
        } else {
            // Shape 1 starts at 0 and ends at 1: k=0.2 and l=0.5 give stops 0, 0.2, 0.7 and 1,
            // with each inner stop clamped at 1.
            positions[0] = 0.0f;
            positions[1] = Math.min(shimmer.k, 1.0f);
            positions[2] = Math.min(shimmer.k + shimmer.l, 1.0f);
            positions[3] = 1.0f;
        }
        return shimmer;
    }

    @Override
    public String toString() {
        // Only kind 2 assumes a List target; an empty list prints an empty string, not
        // "values=[]".
        switch (this.kind) {
            case 2:
                StringBuilder builder = new StringBuilder();
                List list = (List) this.target;
                if (!list.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(list.toArray()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public void resetQueue() {
        PlaybackState playbackState = (PlaybackState) this;
        playbackState.ensureAccess();
        ArrayList arrayList = playbackState.playlist;
        // Integer.MAX_VALUE never wins the min, so min equals the playlist size; an empty playlist
        // returns before any state is touched.
        int min = Math.min(Integer.MAX_VALUE, arrayList.size());
        if (arrayList.size() > 0 && min != 0) {
            PeriodInfo periodInfo = playbackState.periodInfo;
            // The index and content position are read before trimItems so that they describe the
            // old timeline.
            int index = playbackState.indexOf(periodInfo);
            long position = playbackState.contentPositionOf(periodInfo);
            Timeline timeline = periodInfo.timeline;
            int size = arrayList.size();
            playbackState.pendingOperations++;
            playbackState.trimItems(min);
            PlaylistTimeline playlistTimeline = new PlaylistTimeline(arrayList, playbackState.collector);
            Pair pair;
            // When both timelines have items, the old period's uid is looked up in the new
            // timeline; if it is gone, TimelineSearch picks a following index, and if none is
            // found the position resolves with index -1.
            if (!timeline.isEmpty() && !playlistTimeline.isEmpty()) {
                pair = timeline.getPeriodPosition((Window) playbackState.target, playbackState.period, index, Util2.toUs(position));
                Object uid = pair.first;
                if (playlistTimeline.indexOf(uid) == -1) {
                    int nextIndex = TimelineSearch.findNextIndex((Window) playbackState.target, playbackState.period, 0, false, uid, timeline, playlistTimeline);
                    if (nextIndex != -1) {
                        Window window = (Window) playbackState.target;
                        playlistTimeline.getWindow(nextIndex, window, 0L);
                        // defaultPositionUs is in microseconds and is converted to ms, because
                        // resolvePosition takes milliseconds, as seekTo also shows.
                        pair = playbackState.resolvePosition(playlistTimeline, nextIndex, Util2.toMs(window.defaultPositionUs));
                    } else {
                        pair = playbackState.resolvePosition(playlistTimeline, -1, -9223372036854775807L);
                    }
                }
            } else {
                // emptied is true only when the old timeline had items and the new one has none,
                // which resets the index to -1; otherwise the old index and position carry over.
                boolean emptied = !timeline.isEmpty() && playlistTimeline.isEmpty();
                pair = playbackState.resolvePosition(playlistTimeline, emptied ? -1 : index, emptied ? -9223372036854775807L : position);
            }
            PeriodInfo newInfo = playbackState.updateInfo(periodInfo, playlistTimeline, pair);
            int state = newInfo.state;
            // The state becomes 4 when the old index no longer fits the new timeline and the state
            // is neither 1 nor 4, e.g. old index 2 with a new count of 0.
            if (state != 1 && state != 4 && min > 0 && min == size && index >= newInfo.timeline.getCount()) {
                newInfo = PlaybackState.withState(newInfo, 4);
            }
            AnalyticsCollector analyticsCollector = playbackState.collector;
            CheckLocationTask checkLocationTask = playbackState.internalPlayer.messageHandler;
            checkLocationTask.getClass();
            MessageWrapper wrapper = CheckLocationTask.obtainWrapper();
            // Message 20 carries 0 and min as its int arguments and the collector as its object.
            wrapper.message = checkLocationTask.handler.obtainMessage(20, 0, min, analyticsCollector);
            wrapper.send();
            // The third argument is true only when the current period's uid differs from the one
            // held before the trim.
            playbackState.updateState(newInfo, 0, !newInfo.periodId.uid.equals(playbackState.periodInfo.periodId.uid), 4, playbackState.positionOf(newInfo), -1);
        }
    }

    /**
     * Supplies the value that applyAttributes returns after it has loaded the attributes.
     */
    public abstract ShimmerHolder copy();

    /**
     * Each index is applied only when present, so absent attributes keep the shimmer's current
     * value; a negative duration, delay, dropoff, size, intensity or ratio throws
     * IllegalArgumentException, with attributes handled before it already written.
     */
    public ShimmerHolder applyAttributes(TypedArray ta) {
        com.facebook.shimmer.c_2 shimmer = (com.facebook.shimmer.c_2) this.target;
        if (ta.hasValue(3)) {
            shimmer.n = ta.getBoolean(3, shimmer.n);
        }
        if (ta.hasValue(0)) {
            shimmer.o = ta.getBoolean(0, shimmer.o);
        }
        if (ta.hasValue(1)) {
            // The alpha is clamped to 0..1, scaled by 255 and put in the top byte while the low 24
            // colour bits are kept; 0.5 gives 127.
            int alpha = (int) (Math.min(1.0f, Math.max(0.0f, ta.getFloat(1, 0.3f))) * 255.0f);
            shimmer.e = (16777215 & shimmer.e) | (alpha << 24);
        }
        if (ta.hasValue(11)) {
            int alpha = (int) (Math.min(1.0f, Math.max(0.0f, ta.getFloat(11, 1.0f))) * 255.0f);
            shimmer.d = (16777215 & shimmer.d) | (alpha << 24);
        }
        if (ta.hasValue(7)) {
            // The current long value is cut to int to serve as the default, and the int that is
            // read is widened back to long.
            long duration = ta.getInt(7, (int) shimmer.s);
            if (duration < 0L) {
                throw new IllegalArgumentException(Helpers.appendLong(duration, "Given a negative duration: "));
            }
            shimmer.s = duration;
        }
        if (ta.hasValue(14)) {
            shimmer.q = ta.getInt(14, shimmer.q);
        }
        if (ta.hasValue(15)) {
            long delay = ta.getInt(15, (int) shimmer.t);
            if (delay < 0L) {
                throw new IllegalArgumentException(Helpers.appendLong(delay, "Given a negative repeat delay: "));
            }
            shimmer.t = delay;
        }
        if (ta.hasValue(16)) {
            shimmer.r = ta.getInt(16, shimmer.r);
        }
        int direction = 0;
        if (ta.hasValue(5)) {
            // Values 1, 2 and 3 are stored unchanged and every other value becomes 0.
            int value = ta.getInt(5, shimmer.c);
            if (value != 1) {
                int mapped = 2;
                if (value != 2) {
                    mapped = 3;
                    if (value != 3) {
                        mapped = 0;
                    }
                }
                direction = mapped;
            } else {
                direction = 1;
            }
            shimmer.c = direction;
        }
        if (ta.hasValue(17)) {
            // Any shape other than 1 is stored as 0, so updateGradient only ever sees 0 or 1 here.
            int shape = ta.getInt(17, shimmer.f);
            if (shape != 1) {
                shape = 0;
            }
            shimmer.f = shape;
        }
        if (ta.hasValue(6)) {
            float dropoff = ta.getFloat(6, shimmer.l);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            shimmer.l = dropoff;
        }
        if (ta.hasValue(9)) {
            int width = ta.getDimensionPixelSize(9, shimmer.g);
            if (width < 0) {
                throw new IllegalArgumentException(Helpers.appendInt(width, "Given invalid width: "));
            }
            shimmer.g = width;
        }
        if (ta.hasValue(8)) {
            int height = ta.getDimensionPixelSize(8, shimmer.h);
            if (height < 0) {
                throw new IllegalArgumentException(Helpers.appendInt(height, "Given invalid height: "));
            }
            shimmer.h = height;
        }
        if (ta.hasValue(13)) {
            float intensity = ta.getFloat(13, shimmer.k);
            if (intensity < 0.0f) {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
            shimmer.k = intensity;
        }
        if (ta.hasValue(19)) {
            float widthRatio = ta.getFloat(19, shimmer.i);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            shimmer.i = widthRatio;
        }
        if (ta.hasValue(10)) {
            float heightRatio = ta.getFloat(10, shimmer.j);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            shimmer.j = heightRatio;
        }
        if (ta.hasValue(18)) {
            shimmer.m = ta.getFloat(18, shimmer.m);
        }
        // Returns copy() rather than this, letting each subclass decide what comes back.
        return copy();
    }

    @Override
    public ResourceLoader build(LoaderRegistry loaderRegistry) {
        SessionStore sessionStore = (SessionStore) this.target;
        return new SessionFactoryImpl(sessionStore, 2);
    }

    /**
     * True only when the state is 3, play was requested and suppression is 0; ensureAccess runs
     * before each read.
     */
    public boolean isPlaybackReady() {
        PlaybackState playbackState = (PlaybackState) this;
        playbackState.ensureAccess();
        if (playbackState.periodInfo.state == 3) {
            playbackState.ensureAccess();
            if (playbackState.periodInfo.playRequested) {
                playbackState.ensureAccess();
                if (playbackState.periodInfo.suppression == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addBounded(Listener listener) {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        // Once 20 listeners are queued, further ones are dropped without notice, matching the 20
        // used to size the deque in the int constructor.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(listener);
        }
    }

    public ShimmerHolder(zzic instance) {
        this.kind = 6;
        // A null instance fails here, before it is stored for release to use.
        Preconditions.checkNotNull(instance);
        this.target = instance;
    }

    public ShimmerHolder(MediaCodecInfo mediaCodecInfo, String mimeType) throws FavouriteBinding {
        this.kind = 5;
        // Any RuntimeException from the lookup, including the one requireNonNull throws for a null
        // result, is rethrown as FavouriteBinding naming the mime type.
        try {
            MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
            Objects.requireNonNull(capabilities);
            this.target = capabilities;
        } catch (RuntimeException e) {
            throw new FavouriteBinding(Helpers.concatStrings("Unable to get CodecCapabilities for mime: ", mimeType), e);
        }
    }

    public ShimmerHolder(int kind) {
        this.kind = kind;
        // Kind 3 gets an ArrayDeque and kind 7 a Window; every other kind gets a new shimmer
        // config, which applyAttributes and updateGradient expect.
        switch (kind) {
            case 3:
                // reading the field makes sure DateKeyProvider is initialized
                char[] chars = DateKeyProvider.chars;
                this.target = new ArrayDeque(20);
                return;
            case 7:
                this.target = new Window();
                return;
            default:
                this.target = new com.facebook.shimmer.c_2();
                return;
        }
    }
}
