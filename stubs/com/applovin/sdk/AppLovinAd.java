// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so an ad, which never loads.
package com.applovin.sdk;

public interface AppLovinAd {
}
