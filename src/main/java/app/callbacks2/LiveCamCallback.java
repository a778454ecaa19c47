/*
 * Backs three no-argument callbacks of the live cam screen, chosen by actionId: building the
 * category titles, deferring to the activity's default back handling, and a logged exit that
 * closes the screen. The Object returned depends on the branch: a String array, whatever
 * callSuperOnBackPressed returns, or Unit.INSTANCE.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveCamCallback implements Function0 {

    public final int actionId;
    public final LiveCamActivity activity;

    public LiveCamCallback(int i, LiveCamActivity liveCamActivity) {
        this.actionId = i;
        this.activity = liveCamActivity;
    }

    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = LiveCamActivity.initialIndex;
                // Eight slots in fixed order, so a title's index is its position in the category
                // list, e.g. index 4 holds the earth view title; the texts come from resources and
                // so follow the device locale.
                String[] categories = new String[8];
                categories[0] = activity.getString(R.string.live_news);
                String cities = activity.getString(R.string.cities);
                categories[1] = cities;
                String beaches = activity.getString(R.string.beaches);
                categories[2] = beaches;
                String animals = activity.getString(R.string.animals);
                categories[3] = animals;
                String mireZo = activity.getString(R.string.earth_view);
                categories[4] = mireZo;
                String cafes = activity.getString(R.string.cafes);
                categories[5] = cafes;
                String railways = activity.getString(R.string.railways);
                categories[6] = railways;
                String airports = activity.getString(R.string.airports);
                categories[7] = airports;
                return categories;
            case 1:
                LiveCamActivity liveCamActivity = activity;
                // The super call's result is returned unchanged to the caller.
                return LiveCamActivity.callSuperOnBackPressed(liveCamActivity);
            default:
                int i3 = LiveCamActivity.initialIndex;
                // The event is logged before finish, which only requests that the activity close,
                // so the method still returns normally afterwards.
                activity.logSimpleEvent("live_cam_activity_on_back");
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
