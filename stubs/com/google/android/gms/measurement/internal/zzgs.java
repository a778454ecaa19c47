// Stand-in for one level logger of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves: it writes the message and its arguments to the log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzgs {
    private final int priority;

    public zzgs(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        Log.println(priority, "FA", message);
    }

    public void b(String message, Object arg) {
        Log.println(priority, "FA", message + ": " + arg);
    }

    public void c(Object arg1, Object arg2, String message) {
        Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
    }

    public void d(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
