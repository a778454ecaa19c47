// Stand-in for a class of the InMobi ads SDK (not served by a registry): only the type that the
// app's ClickDispatcher hands to nm_2.
package com.inmobi.media;

public class om_2 {
}
