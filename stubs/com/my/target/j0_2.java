// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target;

import android.view.MotionEvent;
import android.view.View;

public class j0_2 {
    public static boolean a(e_2 cardHolder, View view, MotionEvent event) {
        return false;
    }

    public interface d_2 {
        void a(t_2 source, m_2 data);
    }

    public static class e_2 {
    }
}
