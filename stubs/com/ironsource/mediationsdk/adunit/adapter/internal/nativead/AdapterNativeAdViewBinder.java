// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so a native ad binder binds no view.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public final class AdapterNativeAdViewBinder {
}
