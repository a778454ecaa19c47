/*
 * Kotlin no-argument action for the tamper screen. Target 0 calls the activity's exit routine. Any
 * other target inflates activity_tamper and checks that three required child views exist in a
 * fixed order. It then returns a TamperBinding of the root layout and exit button, or throws
 * naming the first view that is missing.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.TamperBinding;
import app.views.ViewFinder;
import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.ui.TamperActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the tamper screen's exit action, or inflates the tamper screen's layout binding.
 */
public final class TamperActivityAction implements Function0 {
    public final TamperActivity activity;
    public final int target;

    public TamperActivityAction(TamperActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (target) {
            case 0: {
                int status = TamperActivity.exitStatus;
                activity.exitApp();

                return Unit.INSTANCE;
            }

            default: {
                int status = TamperActivity.exitStatus;
                // Inflates with no parent and attachToRoot false, so the returned view is the
                // layout's own root and can be wrapped as the binding's root.
                View view = activity.getLayoutInflater().inflate(R.layout.activity_tamper, null, false);
                // Tracks the id of the first required view that is missing
                int missingId = R.id.errorMessage;
                // Checks run in the order errorMessage, exitButton, securityMessage, and missingId
                // is advanced before each later check. For example, if errorMessage exists but
                // exitButton does not, missingId is exitButton when the exception is built.
                if ((ImageView) ViewFinder.findChildViewById(R.id.errorMessage, view) != null) {
                    missingId = R.id.exitButton;
                    TextView exitButton = (TextView) ViewFinder.findChildViewById(R.id.exitButton, view);
                    if (exitButton != null) {
                        // The layout root must be a ConstraintLayout; any other root type fails
                        // this cast with a ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        if ((TextView) ViewFinder.findChildViewById(R.id.securityMessage, view) != null) {
                            // Only the root and the exit button are kept; errorMessage and
                            // securityMessage are checked for existence but not stored in the
                            // binding.
                            return new TamperBinding(layout, exitButton);
                        }
                        missingId = R.id.securityMessage;
                    }
                }
                // getResourceName turns the id into its full package:type/name form, so the
                // message names the view, not just a number.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
