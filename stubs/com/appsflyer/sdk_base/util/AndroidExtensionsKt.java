// Stand-in for a class of the AppsFlyer SDK at the version the code calls, which no registry serves: attribution sends nothing here, so its byte helper does nothing.
package com.appsflyer.sdk_base.util;

public final class AndroidExtensionsKt {
    public static void a(byte value) {}
}
