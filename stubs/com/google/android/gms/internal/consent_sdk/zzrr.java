// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the marker of a lite message or its builder.
package com.google.android.gms.internal.consent_sdk;

public interface zzrr {
}
