// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the holder of its shared instance.
package com.google.android.gms.internal.consent_sdk;

public final class zzcz {
    public static final k b = new k();
}
