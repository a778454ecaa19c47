// Stand-in for AppsFlyer's SessionReadyListener.
package com.appsflyer.share;

public interface SessionReadyListener {
    void onSessionReady();
}
