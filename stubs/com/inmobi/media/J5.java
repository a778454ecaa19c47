// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its device-info readers read nothing.
package com.inmobi.media;

public final class J5 {
    public static void a(java.util.Map<?, ?> info, android.content.Context context) {}
    public static void a(int value, android.content.Context context) {}
    public static void b(android.view.WindowInsets insets, android.content.Context context) {}
}
