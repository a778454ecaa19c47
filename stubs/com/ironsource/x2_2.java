// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its banner view adds no view.
package com.ironsource;

public final class x2_2 {
    public static void K(x2_2 banner, android.view.View view, android.widget.FrameLayout.LayoutParams params) {}
}
