/*
 * Kotlin no-argument action for the famous mountains screen; the target fixed at construction
 * picks the activity's static back handler or a logged finish.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FamousMountainsAction implements Function0 {
    public final FamousMountainsActivity activity;
    public final int target;

    public FamousMountainsAction(FamousMountainsActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Target 0 returns the result of invokeBackPressed, and any other target logs
        // famous_mountains_activity_on_back before finishing the activity.
        switch (target) {
            case 0:
                return FamousMountainsActivity.invokeBackPressed(activity);
            default: {
                int flag = FamousMountainsActivity.defaultFlag;
                activity.logSimpleEvent("famous_mountains_activity_on_back");
                activity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
