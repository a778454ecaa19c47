/*
 * Kotlin one-argument callback used by the pin location flow, with the branch picked by an action
 * code. Codes 0 and 1 hold a PinLocationActivity and react to a Boolean ad-availability result,
 * hiding the ad layout when no ad is available. Code 2 is set only by the second constructor and
 * forwards its argument to Hc.a.
 */
package app.callbacks2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PinLocationCallback implements Function1 {
    public final int action;
    public final Object owner;
    /**
     * Offline flag given at construction and passed on to hideAdLayout or Hc.a.
     */
    public final boolean flag;

    /**
     * Expects action 0 or 1; passing 2 here would make invoke cast the activity to Hc and fail.
     */
    public PinLocationCallback(PinLocationActivity activity, boolean offline, int action) {
        super();
        this.action = action;
        this.owner = activity;
        this.flag = offline;
    }

    @Override
    public Object invoke(Object value) {
        int action = this.action;
        Object owner = this.owner;
        boolean flag = this.flag;
        switch (action) {
            case 0: {
                PinLocationActivity activity = (PinLocationActivity) owner;
                // The argument must be a non-null Boolean, because unboxing null throws a
                // NullPointerException before any state changes.
                boolean available = (Boolean) value;
                // Clears the request-in-progress flag and then stores availability; a false result
                // also sets adDisabled, so later code can tell the ad was refused and not just
                // still loading.
                activity.adRequested = false;
                activity.nativeAdLoading = available;
                if (!available) {
                    activity.adDisabled = true;
                    activity.hideAdLayout(flag);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PinLocationActivity activity = (PinLocationActivity) owner;
                boolean available = (Boolean) value;
                int state = PinLocationActivity.DEFAULT_FLAG;
                // Unlike action 0, this path leaves the activity's ad flags untouched and only
                // hides the layout when the result is false.
                if (!available) {
                    activity.hideAdLayout(flag);
                }

                return Unit.INSTANCE;
            }
            default:
                return Hc.a(flag, (Hc) owner, (InMobiNative) value);
        }
    }

    /**
     * Always sets action 2, so invoke forwards the flag, this holder and the InMobiNative argument
     * to Hc.a.
     */
    public PinLocationCallback(boolean offline, Hc showCallback) {
        super();
        this.action = 2;
        this.flag = offline;
        this.owner = showCallback;
    }
}
