// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a request carries nothing.
package com.inmobi.media;

public final class Wg {
}
