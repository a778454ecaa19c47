// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the list of a repeated message field.
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;

public final class v0_2 extends ArrayList<Object> implements zzqr {
    public static final v0_2 e = new v0_2();
}
