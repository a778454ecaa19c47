// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a factory of one dependency.
package com.google.android.gms.internal.consent_sdk;

public interface zzth extends zztg {
}
