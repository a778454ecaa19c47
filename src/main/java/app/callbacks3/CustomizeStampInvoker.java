/*
 * Deferred action for CustomizeStampActivity that returns Unit: case 0 opens SetDateTimeActivity,
 * and any other index shows a DateFormatBottomSheet.
 */
package app.callbacks3;

import android.content.Intent;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity;
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomizeStampInvoker implements Function0 {
    public final int caseIndex;
    public final CustomizeStampActivity activity;

    public CustomizeStampInvoker(CustomizeStampActivity customizeStampActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = customizeStampActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, (Class<?>) SetDateTimeActivity.class));
                return Unit.INSTANCE;
            default:
                // The sheet gets a case-0 invoker, so invoking it opens SetDateTimeActivity, plus
                // a CustomizeStampCallback for the same activity; the activity's fragment manager
                // hosts the sheet under the tag DateFormatBottomSheet.
                new DateFormatBottomSheet(new CustomizeStampInvoker(this.activity, 0), new CustomizeStampCallback(this.activity, 0)).show(this.activity.getSupportFragmentManager(), "DateFormatBottomSheet");
                return Unit.INSTANCE;
        }
    }
}
