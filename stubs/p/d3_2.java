// Stand-in for appcompat's view helpers of API 29 in their obfuscated form, which
// app.dispatch2.SpeedRepository calls: the view's share of the system window insets.
package p;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class d3_2 {
    /** Reads the insets in rect, leaves what the view does not consume in rect and its own in out. */
    public static void a(View view, Rect rect, Rect out) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build();
        WindowInsets left = view.computeSystemWindowInsets(insets, out);
        rect.set(left.getSystemWindowInsetLeft(), left.getSystemWindowInsetTop(),
                left.getSystemWindowInsetRight(), left.getSystemWindowInsetBottom());
    }
}
