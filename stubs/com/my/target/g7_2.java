// Stand-in for an internal part of the myTarget SDK (not served by a registry): only the members the
// app calls; no myTarget ad is ever made here, so they do no work.
package com.my.target;

import android.content.Context;
import android.widget.ProgressBar;

public class g7_2 {
    public void a(ProgressBar progressBar) {
    }

    public void b(k item) {
    }
}
