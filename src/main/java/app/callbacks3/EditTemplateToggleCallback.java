/*
 * Boolean callback for EditTemplateActivity that hides the ad layout, passing the captured flag,
 * whenever it receives false.
 */
package app.callbacks3;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditTemplateToggleCallback implements Function1<Boolean, Unit> {
    public final int caseIndex;
    public final boolean flag;
    public final EditTemplateActivity activity;

    public EditTemplateToggleCallback(EditTemplateActivity editTemplateActivity, boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editTemplateActivity;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 also records state: nativeAdShown always becomes false, isResumed takes
                // the received value, and on false discardPending is set before hiding. For
                // example, false gives nativeAdShown false, isResumed false and discardPending
                // true, then calls hideAdLayout(flag).
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.activity.nativeAdShown = false;
                this.activity.isResumed = booleanValue;
                if (!booleanValue) {
                    this.activity.discardPending = true;
                    this.activity.hideAdLayout(this.flag);
                }
                return Unit.INSTANCE;
            default:
                if (!((Boolean) obj).booleanValue()) {
                    this.activity.hideAdLayout(this.flag);
                }
                return Unit.INSTANCE;
        }
    }
}
