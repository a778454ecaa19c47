// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its in-app store opens nothing.
package com.unity3d.ironsourceads.internal.services;

public class InlineStoreActivity extends android.app.Activity {
    public static void b(java.util.Map<Object, Object> params, com.ironsource.D5 store) {}
}
