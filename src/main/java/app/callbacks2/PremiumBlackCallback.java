/*
 * Handles the three actions of the weekly premium screen: closing from the left control, closing
 * from the right control, and buying. Each action logs its own custom event before it acts, so the
 * two close paths stay distinguishable in analytics even though both call closeScreen.
 */
package app.callbacks2;

import com.obbetor.iap.billing.ObbeTorBillingHelper;
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity;

import app.ads.core.PremiumBilling;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * actionId fixes the branch at construction, and invoke always returns Unit.INSTANCE.
 */
public final class PremiumBlackCallback implements Function0 {

    public final int actionId;
    public final PremiumBlackActivity activity;

    public PremiumBlackCallback(PremiumBlackActivity premiumBlackActivity, int i) {
        this.actionId = i;
        this.activity = premiumBlackActivity;
    }

    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                int i = PremiumBlackActivity.DEFAULT_FLAG;
                // The left and right branches differ only in the event name they log.
                activity.logCustomEvent("week_black_close_left");
                activity.closeScreen();
                return Unit.INSTANCE;
            case 1:
                int i2 = PremiumBlackActivity.DEFAULT_FLAG;
                activity.logCustomEvent("week_black_close_right");
                activity.closeScreen();
                return Unit.INSTANCE;
            // Any actionId other than 0 and 1 starts the purchase, not only 2.
            default:
                int i3 = PremiumBlackActivity.DEFAULT_FLAG;
                activity.logCustomEvent("week_black_purchase_btn");
                ObbeTorBillingHelper obbeTorBillingHelper = PremiumBilling.billingHelper;
                // Starts the weekly subscription with this activity passed in; invoke returns
                // right afterwards without waiting for the outcome.
                PremiumBilling.subscribeWeekly(activity);
                return Unit.INSTANCE;
        }
    }
}
