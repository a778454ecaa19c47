// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its task relay does nothing.
package com.ironsource;

public final class Q1 {
    public static final class c {
        public static void b(Q1 owner, String value, d_2 task) {}
    }

    public static final class d_2 {
    }
}
