// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target;

import android.view.View;
import com.my.target.common.menu.MenuAction;

public class g_2 {
    public void a(MenuAction action, View view) {
    }

    public static class a_2 {
        public void a(int position, View view) {
        }
    }
}
