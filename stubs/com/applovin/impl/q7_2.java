// Stand-in for an internal class of the AppLovin SDK (not served by a registry): c is the obfuscated initialization step the app calls; it does no work here.
package com.applovin.impl;

public class q7_2 {
    public static void c() {
    }
}
