// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a start request carries its app key.
package com.unity3d.ironsourceads;

public final class InitRequest {
    public final String appKey;

    public InitRequest(String appKey) {
        this.appKey = appKey;
    }
}
