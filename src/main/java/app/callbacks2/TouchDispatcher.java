/*
 * One View.OnTouchListener serves seven kinds of target, chosen by actionId, and casts target to
 * the type each branch expects; a mismatched id and object throws ClassCastException on the first
 * touch. Branches 0 and 3 act on a release and return false, so the view still receives the event.
 * Branch 1 consumes only a release over the search field's trailing icon. The rest pass the event
 * to the target's own handler and return its result.
 */
package app.callbacks2;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.ThreeDBinding;
import com.bytedance.sdk.openadsdk.common.gs;
import com.my.target.ja_2;
import com.my.target.s6_2;
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity;
import com.fenberia.penorama.liveearthmap.ui.ThreeDActivity;

public final class TouchDispatcher implements View.OnTouchListener {

    public final int actionId;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                InitTask initTask = (InitTask) obj;
                int value = SettingsActivity.defaultValue;
                // Action 1 is MotionEvent.ACTION_UP; performClick keeps click handling and
                // accessibility in step with the touch, and post runs the task after the current
                // event finishes.
                if (motionEvent.getAction() == 1) {
                    view.performClick();
                    view.post(new androidx.lifecycle.k0(initTask, 11));
                }
                return false;
            case 1:
                ThreeDBinding threeDBinding = (ThreeDBinding) obj;
                int code = ThreeDActivity.defaultCode;
                EditText editText = (EditText) threeDBinding.searchEditText;
                // Index 2 of getCompoundDrawables is the right-hand drawable; null means no clear
                // icon is set.
                Drawable drawable = editText.getCompoundDrawables()[2];
                // A release on the trailing drawable clears and hides the search field.
                if (motionEvent.getAction() != 1 || drawable == null || motionEvent.getRawX() < ((float) (editText.getRight() - drawable.getBounds().width()))) {
                    // Example: with right edge 1000 and a 48 px icon the threshold is 952, so a
                    // release at raw x 960 clears the field, while one at 940 returns false and is
                    // left to the EditText.
                    handled = false;
                } else {
                    editText.getText().clear();
                    // The field disappears while the search icon and hint reappear.
                    editText.setVisibility(View.GONE);
                    ((ImageView) threeDBinding.searchIcon).setVisibility(View.VISIBLE);
                    ((TextView) threeDBinding.titleText).setVisibility(View.VISIBLE);
                    handled = true;
                }
                return handled;
            case 2:
                gs touchHandler = (gs) obj;
                // Branches 2, 4, 5 and the default return the delegate's boolean as the consumed
                // flag.
                return gs.b(touchHandler, view, motionEvent);
            case 3:
                re.j_2 delegate = (re.j_2) obj;
                if (motionEvent.getAction() == 1) {
                    // Gap since the uptime stored in o at the previous release; a negative gap or
                    // one over 300 ms sets m false before t runs, and m is true after every
                    // release. Example: releases 200 ms apart leave m true when t is called, and
                    // 500 ms apart make it false.
                    long uptimeMillis = SystemClock.uptimeMillis() - delegate.o;
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        delegate.m = false;
                    }
                    delegate.t();
                    delegate.m = true;
                    // Stamped after t, so the next gap is measured from the end of this handling.
                    delegate.o = SystemClock.uptimeMillis();
                }
                return false;
            case 4:
                com.my.target.j0_2.e_2 cardHolder = (com.my.target.j0_2.e_2) obj;
                return com.my.target.j0_2.a(cardHolder, view, motionEvent);
            case 5:
                ja_2 touchListener = (ja_2) obj;
                return touchListener.a(view, motionEvent);
            default:
                s6_2.b_2 viewHolder = (s6_2.b_2) obj;
                return s6_2.a(viewHolder, view, motionEvent);
        }
    }
}
