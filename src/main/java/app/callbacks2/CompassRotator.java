/*
 * Builds a rotation animation about the view's own centre from the previous heading to the new
 * one, with both angles negated, and then stores the new heading.
 */
package app.callbacks2;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.ads.core.ProgressListener;

public final class CompassRotator implements ProgressListener {

    public float lastAngle;

    public void onProgress(float ang) {
        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f, 0.5f is the centre; e.g. lastAngle 30 and ang
        // 90 rotate from -30 to -90 degrees.
        Animation animation = new RotateAnimation(-this.lastAngle, -ang, 1, 0.5f, 1, 0.5f);
        this.lastAngle = ang;
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        String.valueOf((int) ang);
    }
}
