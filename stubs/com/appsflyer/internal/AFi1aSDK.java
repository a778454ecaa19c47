// Stand-in for an internal class of the AppsFlyer SDK: c is the obfuscated initialization step the app calls; it does no work here.
package com.appsflyer.internal;

public class AFi1aSDK {
    public static void c() {
    }
}
