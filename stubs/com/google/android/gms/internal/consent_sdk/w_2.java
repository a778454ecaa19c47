// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the holder of the enum verifiers that the message infos name.
package com.google.android.gms.internal.consent_sdk;

public final class w_2 {
    public static final w_2 A = new w_2(), B = new w_2(), C = new w_2(), D = new w_2(), c = new w_2(), d = new w_2(), e = new w_2(), k = new w_2(), l = new w_2(), m = new w_2(), n = new w_2(), o = new w_2(), p = new w_2(), q = new w_2(), r = new w_2(), s = new w_2(), t = new w_2(), u = new w_2(), v = new w_2(), w = new w_2(), x = new w_2(), y = new w_2(), z = new w_2();
}
