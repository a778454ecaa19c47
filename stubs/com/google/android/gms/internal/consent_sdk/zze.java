// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a value built from the shared instance.
package com.google.android.gms.internal.consent_sdk;

public final class zze {
    public final k a;

    public zze(k a) {
        this.a = a;
    }
}
