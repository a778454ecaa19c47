// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so its image helper only shows the bitmap it is given.
package com.applovin.impl.sdk.utils;

public final class ImageViewUtils {
    public static void b(android.widget.ImageView view, android.graphics.Bitmap bitmap) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
