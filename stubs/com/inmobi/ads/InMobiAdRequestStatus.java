// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so an ad request has no status.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
}
