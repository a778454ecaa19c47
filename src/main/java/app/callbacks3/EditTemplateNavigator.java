/*
 * Deferred navigation action for EditTemplateActivity that returns Unit: case 0 opens
 * SelectTemplateActivity, case 1 opens CustomizeStampActivity, and any other index calls
 * onBackPressed.
 */
package app.callbacks3;

import android.content.Intent;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditTemplateNavigator implements Function0 {
    public final int caseIndex;
    public final EditTemplateActivity activity;

    public EditTemplateNavigator(EditTemplateActivity editTemplateActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editTemplateActivity;
    }

    @Override
    public final Object invoke() {
        Intent intent;
        switch (this.caseIndex) {
            case 0:
                // The started activity opens above EditTemplateActivity, which is not finished
                // here.
                intent = new Intent(this.activity, (Class<?>) SelectTemplateActivity.class);
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                intent = new Intent(this.activity, (Class<?>) CustomizeStampActivity.class);
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                // This branch starts nothing; it hands control to the activity's own back
                // handling, so the outcome depends on that override.
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
