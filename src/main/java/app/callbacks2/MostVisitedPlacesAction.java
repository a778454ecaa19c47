/*
 * Kotlin no-argument action for the most visited places screen; the target fixed at construction
 * picks the static default back handler or a logged finish.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MostVisitedPlacesAction implements Function0 {
    public final MostVisitedPlacesActivity activity;
    public final int target;

    public MostVisitedPlacesAction(MostVisitedPlacesActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Target 0 returns the result of backPressedDefault, and any other value logs
        // most_visited_places_address_activity_on_back before finishing.
        switch (target) {
            case 0:
                return MostVisitedPlacesActivity.backPressedDefault(activity);
            default: {
                int flag = MostVisitedPlacesActivity.DEFAULT_FLAG;
                activity.logSimpleEvent("most_visited_places_address_activity_on_back");
                activity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
