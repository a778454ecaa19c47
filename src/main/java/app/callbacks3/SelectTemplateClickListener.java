/*
 * Click handler for SelectTemplateActivity that, depending on caseIndex, runs a SaveTemplateAction
 * through runDebounced.
 */
package app.callbacks3;

import android.view.View;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity;

import app.ads.core.AppHelpersKt;
import app.analytics.AnalyticsLogger;

public final class SelectTemplateClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SelectTemplateActivity activity;

    public SelectTemplateClickListener(SelectTemplateActivity selectTemplateActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = selectTemplateActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            // Case 0 runs SaveTemplateAction case 1 with no analytics. Any other index logs
            // save_template_clicked and runs SaveTemplateAction case 0, so the listener and action
            // case numbers are swapped.
            case 0:
                AppHelpersKt.runDebounced(new SaveTemplateAction(this.activity, 1));
                return;
            default:
                AnalyticsLogger.logAnalyticsEvent(this.activity, "save_template_clicked");
                AppHelpersKt.runDebounced(new SaveTemplateAction(this.activity, 0));
                return;
        }
    }
}
