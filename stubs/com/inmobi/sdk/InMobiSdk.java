// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so the SDK never starts.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b(SdkInitializationListener listener, String accountId) {}
}
