// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its bundle reader reads nothing into the ad request.
package com.inmobi.media;

import android.os.Bundle;

public final class zc_2 {
    public static void a(Bundle extras, String key) {
    }
}
