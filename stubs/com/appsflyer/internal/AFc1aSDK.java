// Stand-in for a class of the AppsFlyer SDK at the version the code calls, which no registry serves: attribution sends nothing here, so its lazily built value is absent and its string handler does nothing.
package com.appsflyer.internal;

public final class AFc1aSDK {
    public static Object f() { return null; }
    public static void g(String value) {}
}
