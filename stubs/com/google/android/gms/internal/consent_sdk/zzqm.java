// Stand-in for a class of the User Messaging Platform (consent) SDK, which no registry serves: the base of its lite messages.
package com.google.android.gms.internal.consent_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzqm {
    private static final Map<Class<?>, zzqm> defaults = new ConcurrentHashMap<>();

    /** Registers the default instance of a message class. */
    public static void m(Class<?> type, zzqm defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** Answers one of the message's dynamic methods: 1 initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance. */
    public abstract Object f(int code);

    /** A new builder of this message. */
    public final Object h() {
        return f(5);
    }
}
