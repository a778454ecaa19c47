// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it:
// only the image click handler the app's ClickDispatcher2 calls. No InMobi ad is made here, so it
// does nothing.
package com.inmobi.media;

import android.view.View;
import com.inmobi.media.ads.network.inmobiJson.model.Image;

public class wj_2 {
    public static void a(wj_2 target, Image image, View view) {
    }
}
