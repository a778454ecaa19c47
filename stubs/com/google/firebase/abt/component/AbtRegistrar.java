// Stand-in for the Firebase A/B testing registrar's component factory (see AppComponentHandler).
// Firebase is not rebuilt here, so no component is made.
package com.google.firebase.abt.component;

import app.ads.bridge.AdItemBinding;

public final class AbtRegistrar {
    public static Object a(AdItemBinding container) {
        return null;
    }
}
