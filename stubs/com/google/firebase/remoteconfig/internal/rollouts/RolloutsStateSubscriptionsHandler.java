// Stand-in for Firebase Remote Config's RolloutsStateSubscriptionsHandler, with the obfuscated
// field names the app reads: b the RolloutsStateFactory, c the executor, d the subscribers.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class RolloutsStateSubscriptionsHandler {
    public final Object b;
    public final Object c;
    public final Object d;

    public RolloutsStateSubscriptionsHandler(RolloutsStateFactory factory, Executor executor) {
        this.b = factory;
        this.c = executor;
        Set<RolloutsStateSubscriber> subscribers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.d = subscribers;
    }

    /**
     * Only adds the subscriber in this stub, unlike Firebase, which also sends it the state built
     * from the activated configs.
     */
    @SuppressWarnings("unchecked")
    public void registerRolloutsStateSubscriber(RolloutsStateSubscriber subscriber) {
        ((Set<RolloutsStateSubscriber>) d).add(subscriber);
    }
}
