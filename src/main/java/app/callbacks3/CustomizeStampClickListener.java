/*
 * Click handler for CustomizeStampActivity buttons, chosen by caseIndex: case 0 closes the screen,
 * case 1 logs an event and opens FindPinLocationActivity, and any other index logs an event and,
 * through runDebounced, has CustomizeStampInvoker case 1 show the date-format bottom sheet.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity;

import app.ads.core.AppHelpersKt;
import app.analytics.AnalyticsLogger;

public final class CustomizeStampClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CustomizeStampActivity activity;

    public CustomizeStampClickListener(CustomizeStampActivity customizeStampActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = customizeStampActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.caseIndex) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "customize_location_button_clicked");
                intent = new Intent(this.activity, (Class<?>) FindPinLocationActivity.class);
                // FindPinLocationActivity receives findLocation set to customlocation; changing
                // either string changes what that activity reads.
                intent.putExtra("findLocation", "customlocation");
                this.activity.startActivity(intent);
                return;
            default:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "customize_date_format_button_clicked");
                AppHelpersKt.runDebounced(new CustomizeStampInvoker(this.activity, 1));
                return;
        }
    }
}
