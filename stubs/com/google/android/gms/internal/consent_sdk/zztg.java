// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a provider of one dependency.
package com.google.android.gms.internal.consent_sdk;

public interface zztg {
    Object zzb();
}
