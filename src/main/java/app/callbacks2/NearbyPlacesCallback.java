/*
 * Wraps the nearby places screen's back flow. Action 0 returns the activity's default back result.
 * Action 1 hands showAdAndRun a second instance of this class, with action 2, under the
 * "nearby_place" tag. Action 2 performs the activity's back press.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity;

import app.ads.core.AppHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NearbyPlacesCallback implements Function0 {

    public final int actionId;
    public final NearbyPlacesActivity activity;

    public NearbyPlacesCallback(NearbyPlacesActivity nearbyPlacesActivity, int i) {
        this.actionId = i;
        this.activity = nearbyPlacesActivity;
    }

    /**
     * Case 0 returns whatever backPressedDefault returns. The other actions return Unit.INSTANCE.
     */
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                NearbyPlacesActivity nearbyPlacesActivity = activity;
                return NearbyPlacesActivity.backPressedDefault(nearbyPlacesActivity);
            case 1:
                int i2 = NearbyPlacesActivity.DEFAULT_FLAG;
                // The nested callback is handed over, not run here; the back press happens only
                // when showAdAndRun invokes it.
                AppHelpersKt.showAdAndRun(activity, "nearby_place", new NearbyPlacesCallback(activity, 2));
                return Unit.INSTANCE;
            default:
                int i3 = NearbyPlacesActivity.DEFAULT_FLAG;
                // Reached for 2 and for any value other than 0 and 1.
                activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
