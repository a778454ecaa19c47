/*
 * Kotlin no-argument action that forwards a stored phase string to the premium screen's
 * handleCrossClick, with the target fixed at construction.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.PremiumActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PremiumMessageAction implements Function0 {
    public final PremiumActivity activity;
    public final String phase;
    public final int target;

    public PremiumMessageAction(PremiumActivity activity, String phase, int target) {
        this.activity = activity;
        this.phase = phase;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Both branches run the same steps, so target 1 and any other target both call
        // handleCrossClick with the same phase.
        switch (target) {
            case 1: {
                int value = PremiumActivity.DEFAULT_ZERO;

                String closePhase = this.phase;
                // A null phase is replaced by an empty string, so handleCrossClick always receives
                // a non-null argument; for example, constructing with null and target 1 passes "".
                if (closePhase == null) {
                    closePhase = "";
                }

                activity.handleCrossClick(closePhase);

                return Unit.INSTANCE;
            }

            default: {
                int value = PremiumActivity.DEFAULT_ZERO;

                String messagePhase = this.phase;
                if (messagePhase == null) {
                    messagePhase = "";
                }

                activity.handleCrossClick(messagePhase);

                return Unit.INSTANCE;
            }
        }
    }
}
