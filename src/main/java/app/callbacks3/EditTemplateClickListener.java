/*
 * Click handler for EditTemplateActivity buttons, chosen by caseIndex. Case 0 and the default log
 * an analytics event first, and case 1 goes back directly. Cases 0, 2 and the default run an
 * EditTemplateNavigator through runDebounced.
 */
package app.callbacks3;

import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity;

import app.ads.core.AppHelpersKt;
import app.analytics.AnalyticsLogger;

public final class EditTemplateClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditTemplateActivity activity;

    public EditTemplateClickListener(EditTemplateActivity editTemplateActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editTemplateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Listener cases map onto navigator cases: 0 uses navigator 1 (CustomizeStampActivity), 2
        // uses navigator 2 (back), and the default uses navigator 0 (SelectTemplateActivity).
        switch (this.caseIndex) {
            case 0:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "custom_stamp_button_clicked");
                AppHelpersKt.runDebounced(new EditTemplateNavigator(this.activity, 1));
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                AppHelpersKt.runDebounced(new EditTemplateNavigator(this.activity, 2));
                return;
            default:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "select_template_button_clicked");
                AppHelpersKt.runDebounced(new EditTemplateNavigator(this.activity, 0));
                return;
        }
    }
}
