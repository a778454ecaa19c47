/*
 * Supplies the speed meter screen's back callbacks. One returns handleBackPress's result. The
 * other logs the back event and leaves the screen in a way that depends on an extra in the
 * launching intent.
 */
package app.callbacks2;

import android.content.Intent;

import com.fenberia.penorama.liveearthmap.ui.HomeActivity;
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpeedMeterCallback implements Function0 {

    public final int actionId;
    public final SpeedMeterActivity activity;

    public SpeedMeterCallback(SpeedMeterActivity speedMeterActivity, int i) {
        this.actionId = i;
        this.activity = speedMeterActivity;
    }

    public final Object invoke() {
        switch (this.actionId) {
            // Case 0 returns handleBackPress's result. Every other value takes the logging back
            // path and returns Unit.INSTANCE.
            case 0:
                SpeedMeterActivity speedMeterActivity = activity;
                return SpeedMeterActivity.handleBackPress(speedMeterActivity);
            default:
                int i2 = SpeedMeterActivity.SPEED_LIMIT_KMH;
                activity.logSimpleEvent("speed_meter_activity_on_back");
                // If the launching intent carries isNotify 1, the home activity is started and
                // this one finished, so the user lands on home; a missing extra defaults to 0 and
                // takes the plain back path.
                if (activity.getIntent().getIntExtra("isNotify", 0) == 1) {
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    // finish comes after startActivity, so the home screen is already requested
                    // when this one closes.
                    activity.finish();
                } else {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
