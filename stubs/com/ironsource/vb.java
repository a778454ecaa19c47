// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its start does not happen.
package com.ironsource;

public final class vb {
    public static void d(android.content.Context context, com.unity3d.mediation.LevelPlayInitRequest request, com.unity3d.mediation.LevelPlayInitListener listener) {}

    public static void b(ne_2 state, com.unity3d.mediation.LevelPlayInitListener listener, ne_2 result) {}

    public static final class a {
        public static void b(com.unity3d.mediation.LevelPlayInitListener listener, l5_2 configuration, ne_2 state) {}
    }
}
