// Stand-in for a class of the InMobi ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its deferred task does not run.
package com.inmobi.media;

public final class e_2 {
    public static void a(kotlin.jvm.functions.Function0<?> task, M0 holder, Eg state) {}
}
