// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a native ad carries no data.
package com.ironsource.mediationsdk.ads.nativead;

public final class AdapterNativeAdData {
}
