// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so an ad carries no info.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
}
