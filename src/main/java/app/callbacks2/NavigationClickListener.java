/*
 * Routes clicks on the navigation screen by actionId. Ids 0, 1 and 4, plus any other value, each
 * pass a ContextHolder with a different code to runDebounced. Ids 2 and 3 only log an analytics
 * event for tapping the starting point or destination field.
 */
package app.callbacks2;

import android.view.View;

import app.ads.core.AppHelpersKt;
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int actionId;
    public final NavigationActivity activity;

    public NavigationClickListener(NavigationActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {

            case 0:
                int i1 = NavigationActivity.VIEW_ID_NONE;
                // The codes do not match the click ids: click 0 passes code 2, click 1 code 0,
                // click 4 code 3 and the default code 1, so changing one side means checking the
                // other.
                AppHelpersKt.runDebounced(new ContextHolder(activity, 2));
                break;

            case 1:
                int i2 = NavigationActivity.VIEW_ID_NONE;
                AppHelpersKt.runDebounced(new ContextHolder(activity, 0));
                break;

            case 2:
                int i3 = NavigationActivity.VIEW_ID_NONE;
                // Only an analytics event is logged here; no ContextHolder is run.
                AppHelpersKt.logAnalyticsEvent(activity, "starting_point_click");
                break;

            case 3:
                int i4 = NavigationActivity.VIEW_ID_NONE;
                AppHelpersKt.logAnalyticsEvent(activity, "destination_point_click");
                break;

            case 4:
                int i5 = NavigationActivity.VIEW_ID_NONE;
                AppHelpersKt.runDebounced(new ContextHolder(activity, 3));
                break;

            // Every actionId above 4, and any negative one, lands here.
            default:
                int i6 = NavigationActivity.VIEW_ID_NONE;
                AppHelpersKt.runDebounced(new ContextHolder(activity, 1));
                break;
        }
    }
}
