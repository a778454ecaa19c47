/*
 * Runs the stored InitTask when the rating bar changes, but only when the change came from the
 * user, so setting the rating from code does not trigger it.
 */
package app.callbacks2;

import android.widget.RatingBar;

import com.fenberia.penorama.liveearthmap.ui.SettingsActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final InitTask callback;

    public RatingChangeListener(InitTask initTask) {
        callback = initTask;
    }

    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        int value = SettingsActivity.defaultValue;
        if (z) {
            callback.invoke();
        }
    }
}
