// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so the listener of its start, which never comes.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitSuccess(Object configuration);

    void onInitFailed(Object error);
}
