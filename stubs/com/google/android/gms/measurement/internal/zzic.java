// Stand-in for the measurement service of Google Analytics for Firebase (play-services-measurement),
// which no registry serves: it holds its logger, its context (a), its stored flags (e), the
// component that holds it (i), its event logger (m), and is never started.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class zzic {
    public final zzgu f = new zzgu();
    public Context a;
    public final Flags e = new Flags();
    public final Component i = new Component(this);
    public final Events m = new Events();

    /** Fails when a component of the service was not made. */
    public static void l(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    /** Fails when a component of the service was not made. */
    public static void i(Object component) {
        l(component);
    }

    /** The service's stored flags: u, whether the deferred deep link was fetched. */
    public static class Flags {
        public final Flag u = new Flag();
    }

    public static class Flag {
        public boolean value;

        public void b(boolean value) {
            this.value = value;
        }
    }

    /** A component of the service: b is the service it belongs to. */
    public static class Component {
        public final Object b;

        public Component(Object service) {
            b = service;
        }
    }

    /** The service's event logger; the service sends nothing, so an event is only logged. */
    public static class Events {
        public void I(String origin, String name, Bundle params) {
            Log.d("Measurement", "Event " + origin + " " + name + " " + params);
        }
    }
}
