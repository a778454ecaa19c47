/*
 * Kotlin no-argument action for the famous places screen; the target given at construction selects
 * the static back handler or a logged finish.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FamousPlacesAction implements Function0 {
    public final FamousPlacesActivity activity;
    public final int target;

    public FamousPlacesAction(FamousPlacesActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Target 0 returns what invokeBackPressed yields, and any other value logs
        // famous_places_activity_on_back, then finishes the activity.
        switch (target) {
            case 0:
                return FamousPlacesActivity.invokeBackPressed(activity);
            default: {
                int viewId = FamousPlacesActivity.missingViewId;
                activity.logSimpleEvent("famous_places_activity_on_back");
                activity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
