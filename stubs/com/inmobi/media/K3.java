// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it:
// only the click handler the app's ClickDispatcher calls. No InMobi ad is made here, so it does nothing.
package com.inmobi.media;

import android.view.View;

public class K3 {
    public static void a(K3 target, View view) {
    }
}
