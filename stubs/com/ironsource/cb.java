// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its ad callbacks do nothing.
package com.ironsource;

public final class cb {
    public static void u(cb ad, com.unity3d.mediation.LevelPlayAdError error, com.unity3d.mediation.LevelPlayAdInfo info) {}

    public static void g(android.app.Activity activity, cb ad, String placement) {}
}
