/*
 * JPEG, PNG and WEBP map to 1, 2 and 3 in an int table indexed by format ordinal, built once when
 * the class loads.
 */
package app.callbacks3;

import android.graphics.Bitmap;

// Ordinal lookup table used when switching over Bitmap.CompressFormat.
public abstract class CompressFormatMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        int[] formatMap = new int[Bitmap.CompressFormat.values().length];
        // Each assignment is guarded on its own, so a constant absent on the running platform
        // leaves its slot at 0 without stopping the others; any format not listed also reads 0.
        try {
            formatMap[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            formatMap[Bitmap.CompressFormat.WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$android$graphics$Bitmap$CompressFormat = formatMap;
    }
}
