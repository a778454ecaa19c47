// Stand-in for an internal class of the IronSource SDK (not served by a registry): g is the obfuscated initialization step the app calls; it does no work here.
package com.ironsource;

public class ze_2 {
    public static void g() {
    }
}
