// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the provider of the consent information's dependency.
package com.google.android.gms.internal.consent_sdk;

public interface zzx extends zztg {
}
