// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target;

import android.view.MotionEvent;
import android.view.View;

public class s6_2 {
    public static boolean a(b_2 viewHolder, View view, MotionEvent event) {
        return false;
    }

    public static class b_2 {
    }
}
