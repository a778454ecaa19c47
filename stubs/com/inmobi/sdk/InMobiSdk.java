// Stand-in for InMobi's InMobiSdk: b is the obfuscated initialization step the app calls; without the SDK, initialization reports at once that InMobi is unavailable.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void b() {
    }

    public static void b(SdkInitializationListener listener, String accountId) {
        listener.onInitializationComplete(new Error("InMobi SDK is not available"));
    }
}
