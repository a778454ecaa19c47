// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the holder of the enum verifiers that the message infos name.
package com.google.android.gms.internal.consent_sdk;

public final class x_2 {
    public static final x_2 a = new x_2();
}
