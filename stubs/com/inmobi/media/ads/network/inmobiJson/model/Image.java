// Stand-in for the InMobi ads SDK's image asset model (not served by a registry): only the type the
// app's ClickDispatcher2 casts to.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
