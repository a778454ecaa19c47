// Stand-in for a class of the AppsFlyer SDK at the version the code calls, which no registry serves: attribution sends nothing here, so its lazily built value is absent.
package com.appsflyer.internal;

public final class AFg1oSDK {
    public static Object a() { return null; }
}
