// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the holder of the enum verifiers that the message infos name.
package com.google.android.gms.internal.consent_sdk;

public final class y_2 {
    public static final y_2 b = new y_2(), c = new y_2(), d = new y_2(), e = new y_2(), f = new y_2(), g = new y_2(), h = new y_2(), i = new y_2(), j = new y_2(), k = new y_2(), l = new y_2(), m = new y_2(), n = new y_2(), o = new y_2(), p = new y_2(), q = new y_2(), r = new y_2(), s = new y_2(), t = new y_2(), u = new y_2();
}
