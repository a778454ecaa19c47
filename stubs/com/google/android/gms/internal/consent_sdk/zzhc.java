// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a message or value type that the consent code only names.
package com.google.android.gms.internal.consent_sdk;

public final class zzhc {
}
