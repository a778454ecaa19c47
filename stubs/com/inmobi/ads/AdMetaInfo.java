// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so an ad carries no meta info.
package com.inmobi.ads;

public final class AdMetaInfo {
}
