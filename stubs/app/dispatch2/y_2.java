// Stand-in for appcompat's activity delegate in its obfuscated form, as
// app.dispatch2.SpeedRepository's insets listener reads it: k its context, v the action mode bar, c0
// and d0 two reused rects, A the sub-decor, C the status bar guard and H whether the guard leaves
// the top inset to the children.
package app.dispatch2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class y_2 {
    public Context k;
    public View v;
    public Rect c0;
    public Rect d0;
    public ViewGroup A;
    public View C;
    public boolean H;
}
