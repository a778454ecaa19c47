// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: a value the SDK hands to its callback.
package com.inmobi.media;

public final class s5_2 {

}
