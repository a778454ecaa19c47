// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class MyTargetActivity extends Activity {
    public static class a_2 {
        public Object a(FrameLayout frame, View view, WindowInsets insets) {
            return insets;
        }
    }
}
