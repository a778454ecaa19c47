// Stand-in for the TikTok Business SDK (not served by a registry): only the members the app calls;
// nothing is sent.
package com.tiktok.appevents;

import com.tiktok.TikTokBusinessSdk;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

public class TTAppEventLogger {
    public enum FlushReason { THRESHOLD, TIMER, START_UP, FORCE_FLUSH, IDENTIFY, LOGOUT }

    public static void a(TTAppEventLogger logger, AtomicBoolean started, TikTokBusinessSdk.TTInitCallback callback) {
    }

    public static void f(String event, JSONObject properties, JSONObject meta) {
    }

    public static void i(TTAppEventLogger logger, FlushReason reason) {
    }
}
