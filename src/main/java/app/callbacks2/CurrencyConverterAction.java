/*
 * Kotlin no-argument action for the currency converter screen; the target chosen at construction
 * selects between the activity's own back handling and a plain finish.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CurrencyConverterAction implements Function0 {
    public final CurrencyConverterActivity activity;
    public final int target;

    public CurrencyConverterAction(CurrencyConverterActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Target 0 returns whatever the static finishBackPress yields for this activity, and any
        // other target finishes the activity and returns Unit.
        switch (target) {
            case 0:
                return CurrencyConverterActivity.finishBackPress(activity);
            default: {
                int state = CurrencyConverterActivity.INITIAL_STATE;
                activity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
