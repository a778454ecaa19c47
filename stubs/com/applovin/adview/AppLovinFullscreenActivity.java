// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so its full-screen ad activity shows no ad.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
    public static void e(AppLovinFullscreenActivity activity, Long delay) {}

    public static void f(AppLovinFullscreenActivity activity, com.applovin.impl.p2_2 presenter) {}
}
