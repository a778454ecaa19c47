// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its impression relay does nothing.
package com.ironsource;

public final class e2_2 {
    public static void b(e2_2 owner, com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener, Z8 data) {}
}
