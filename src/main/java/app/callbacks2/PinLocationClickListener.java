/*
 * Routes clicks on the pin location screen. Two targets set saved home or office locations: each
 * logs the click and checks location permission, then runs a PinLocationAction after an ad on the
 * pin_location placement. Without permission it shows an error toast. The other two targets pass
 * their action to AppHelpersKt.runDebounced.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity;

import app.ads.core.AppHelpersKt;

public final class PinLocationClickListener implements View.OnClickListener {
    public final PinLocationActivity activity;
    public final int target;

    public PinLocationClickListener(PinLocationActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Targets map to PinLocationAction codes as 0 to 0, 1 to 2, 2 to 1, and any other target
        // to 3; home and office use crossed codes.
        switch (target) {
            case 0: {
                int flag = PinLocationActivity.DEFAULT_FLAG;
                AppHelpersKt.runDebounced(new PinLocationAction(activity, 0));

                return;
            }
            case 1: {
                int flag = PinLocationActivity.DEFAULT_FLAG;
                activity.logCustomEvent("home_location_set_click");
                // Permission is checked before the ad is requested, so a user without location
                // access sees only the toast and no ad.
                if (AppHelpersKt.hasLocationPermission(activity)) {
                    AppHelpersKt.showAdAndRun(activity, "pin_location",
                            new PinLocationAction(activity, 2));
                } else {
                    // The toast uses the error_location_permission string and leaves the screen as
                    // it was, with nothing saved.
                    Toast.makeText(activity, activity.getString(R.string.error_location_permission),
                            Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 2: {
                int flag = PinLocationActivity.DEFAULT_FLAG;
                // Same flow as the home branch, but with the office event name and action code 1.
                activity.logCustomEvent("office_location_set_click");
                if (AppHelpersKt.hasLocationPermission(activity)) {
                    AppHelpersKt.showAdAndRun(activity, "pin_location",
                            new PinLocationAction(activity, 1));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_location_permission),
                            Toast.LENGTH_SHORT).show();
                }

                return;
            }
            // Covers every target above 2 as well as negative ones, so each of them runs action 3.
            default: {
                int flag = PinLocationActivity.DEFAULT_FLAG;
                AppHelpersKt.runDebounced(new PinLocationAction(activity, 3));

                return;
            }
        }
    }
}
