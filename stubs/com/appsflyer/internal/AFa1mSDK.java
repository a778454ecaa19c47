// Stand-in for a class of the AppsFlyer SDK at the version the code calls, which no registry serves: attribution sends nothing here, so its handlers do nothing.
package com.appsflyer.internal;

public final class AFa1mSDK {
    public static void e(Object value) {}
    public static void b(Object value) {}
    public static void a(Object value) {}
    public static void f(Object value) {}
    public static void g(Object value) {}
    public static void h(Object value) {}
}
