// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

public class m4_2 {
}
