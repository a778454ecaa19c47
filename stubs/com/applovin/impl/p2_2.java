// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so an ad presenter presents nothing.
package com.applovin.impl;

public final class p2_2 {
}
