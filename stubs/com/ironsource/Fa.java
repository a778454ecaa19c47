// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its ad-info relay does nothing.
package com.ironsource;

public final class Fa {
    public static void j(com.unity3d.mediation.LevelPlayAdInfo info, com.unity3d.mediation.LevelPlayAdError error, Fa listener) {}
}
