// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: a listener type the SDK hands to its view callback.
package com.inmobi.media;

public interface sn_2 {

}
