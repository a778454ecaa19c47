// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: its null check of provided values.
package com.google.android.gms.internal.consent_sdk;

import java.util.Objects;

public final class zztj {
    public static Object a(Object value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }
}
