// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the builder of one consent message.
package com.google.android.gms.internal.consent_sdk;

public final class zzhm {
    public final zzqm a;

    public zzhm(zzqm defaultInstance) {
        this.a = defaultInstance;
    }
}
