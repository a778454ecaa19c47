// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its view relay adds no view.
package com.ironsource;

public final class W2 {
    public static final class a {
        public static void h(W2 owner, android.view.View container, android.view.View view) {}
    }
}
