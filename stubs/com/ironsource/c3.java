// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its task relay does nothing.
package com.ironsource;

public final class c3 {
    public static void b(c3 owner, O9 task, k8_2 state) {}
}
