// Stand-in for an internal class of the InMobi SDK (not served by a registry): only the members the app calls; no InMobi ad is ever made here, so they do no work.
package com.inmobi.media;

import java.util.Set;

public class Bh {
    public static void a(Set<m4_2> observers, m4_2 observer) {
    }
}
