// Stand-in for a class of the TikTok Business SDK, which no registry serves at a version that holds it: events are sent nowhere here, so its logger flushes nothing.
package com.tiktok.appevents;

public final class TTAppEventLogger {
    public enum FlushReason {
        THRESHOLD, TIMER, START_UP, FORCE_FLUSH, IDENTIFY, LOGOUT
    }

    public static void a(TTAppEventLogger logger, java.util.concurrent.atomic.AtomicBoolean started, com.tiktok.TikTokBusinessSdk.TTInitCallback callback) {}

    public static void f(String event, org.json.JSONObject properties, org.json.JSONObject context) {}

    public static void i(TTAppEventLogger logger, FlushReason reason) {}
}
