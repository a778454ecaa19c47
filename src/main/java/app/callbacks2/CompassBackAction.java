/*
 * Wraps a compass-screen back action as a Kotlin no-argument function; the phase given at
 * construction decides whether the back event is logged before the activity closes.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.CompassActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Finishes the compass screen; the second action also logs the back event first.
 */
public final class CompassBackAction implements Function0 {
    public final CompassActivity activity;
    public final int phase;

    public CompassBackAction(CompassActivity activity, int phase) {
        this.activity = activity;
        this.phase = phase;
    }

    @Override
    public Object invoke() {
        // Phase 0 only finishes the activity, and any other value logs compass_activity_on_back
        // first; both paths return Unit because Function0 callers expect a value.
        switch (phase) {
            case 0: {
                int flag = CompassActivity.defaultFlag;
                activity.finish();

                return Unit.INSTANCE;
            }

            default: {
                int flag = CompassActivity.defaultFlag;
                activity.logSimpleEvent("compass_activity_on_back");
                activity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
