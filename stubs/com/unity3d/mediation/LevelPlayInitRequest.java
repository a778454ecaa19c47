// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a start request carries its app key.
package com.unity3d.mediation;

public final class LevelPlayInitRequest {
    public final String appKey;

    public LevelPlayInitRequest(String appKey) {
        this.appKey = appKey;
    }
}
