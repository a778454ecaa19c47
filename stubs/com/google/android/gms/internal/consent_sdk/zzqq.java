// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: a repeated int field.
package com.google.android.gms.internal.consent_sdk;

import java.util.List;

public interface zzqq extends List<Integer> {
}
