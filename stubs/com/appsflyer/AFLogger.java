// Stand-in for a class of the AppsFlyer SDK at the version the code calls, which no registry serves: attribution sends nothing here, so its lazily built values are absent.
package com.appsflyer;

public final class AFLogger {
    public static Object f() { return null; }
    public static Object a() { return null; }
}
