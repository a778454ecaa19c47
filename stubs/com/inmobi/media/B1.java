// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its app-set id reader reads nothing.
package com.inmobi.media;

public final class B1 {
    public static void a(com.google.android.gms.appset.AppSetIdInfo info) {}

    public static void a(Object callback, Object value) {}
}
