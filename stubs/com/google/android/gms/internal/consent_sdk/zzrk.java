// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a map field.
package com.google.android.gms.internal.consent_sdk;

import java.util.LinkedHashMap;

public final class zzrk extends LinkedHashMap<Object, Object> {
    public static final zzrk b = new zzrk();
}
