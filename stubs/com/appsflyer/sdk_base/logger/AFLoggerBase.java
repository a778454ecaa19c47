// Stand-in for AppsFlyer's AFLoggerBase: where log lines of one area go.
package com.appsflyer.sdk_base.logger;

import android.util.Log;

public class AFLoggerBase {
    public void d(LogTag tag, String message) {
        Log.d("AppsFlyer_" + tag.name(), message);
    }
}
