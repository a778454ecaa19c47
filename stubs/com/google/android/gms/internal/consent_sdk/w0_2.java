// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the raw description of a message's fields.
package com.google.android.gms.internal.consent_sdk;

public final class w0_2 {
    public final zzqm a;
    public final String b;
    public final Object[] c;

    public w0_2(zzqm defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
