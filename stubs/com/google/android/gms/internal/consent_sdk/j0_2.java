// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the list of a repeated int field.
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;

public final class j0_2 extends ArrayList<Integer> implements zzqq {
    public static final j0_2 e = new j0_2();
}
