// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a task carries nothing.
package com.ironsource;

public final class O9 {
}
