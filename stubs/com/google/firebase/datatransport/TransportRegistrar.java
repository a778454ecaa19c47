// Stand-in for the Firebase data transport registrar's component factories (see
// AppComponentHandler). Firebase is not rebuilt here, so no transport factory is made.
package com.google.firebase.datatransport;

import app.ads.bridge.AdItemBinding;

public final class TransportRegistrar {
    public static Object a(AdItemBinding container) {
        return null;
    }

    public static Object b(AdItemBinding container) {
        return null;
    }

    public static Object c(AdItemBinding container) {
        return null;
    }
}
