// Stand-in for AppsFlyer's AppsFlyerLib (the served af-android-sdk lacks the ad revenue API the
// app calls). Nothing is sent: events are written to the log, and a started session tells the
// session listeners at once.
package com.appsflyer;

import android.content.Context;
import android.util.Log;
import com.appsflyer.share.AFAdRevenueData;
import com.appsflyer.share.SessionReadyListener;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<SessionReadyListener> sessionListeners = new CopyOnWriteArrayList<>();
    private boolean debugLog;
    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    /**
     * The conversion listener and context are dropped, so no conversion or attribution callback
     * ever arrives. AppsFlyer's init instead reports conversion data to that listener.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void registerSessionReadyListener(SessionReadyListener listener) {
        sessionListeners.add(listener);
        if (started) listener.onSessionReady();
    }

    public void start(Context context) {
        started = true;
        for (SessionReadyListener l : sessionListeners) l.onSessionReady();
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        if (debugLog) Log.d("AppsFlyer", "ad revenue " + data + " " + additionalParameters);
    }
}
