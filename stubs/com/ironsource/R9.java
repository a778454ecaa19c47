// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its start does not happen.
package com.ironsource;

public final class R9 {
    public static void b(ne_2 state, com.unity3d.ironsourceads.InitListener listener, ne_2 result) {}

    public static void c(com.unity3d.ironsourceads.InitRequest request, android.content.Context context, com.unity3d.ironsourceads.InitListener listener) {}
}
