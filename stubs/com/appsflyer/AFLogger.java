// Stand-in for AppsFlyer's AFLogger; k is the obfuscated name under which the app logs a debug line.
package com.appsflyer;

import com.appsflyer.sdk_base.logger.AFLoggerBase;
import com.appsflyer.sdk_base.logger.LogTag;

public final class AFLogger {
    private AFLogger() {}

    public static void k(LogTag tag, String message, AFLoggerBase logger) {
        logger.d(tag, message);
    }

    public static Object f() { return null; }

    public static Object a() { return null; }
}
