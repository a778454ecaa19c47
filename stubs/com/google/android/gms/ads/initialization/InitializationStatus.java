// Stand-in for Google Mobile Ads' InitializationStatus: the state of each mediation adapter.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * An interface of AdapterStatus values in the SDK.
 */
public final class InitializationStatus {
    private final Map<String, Object> adapterStatusMap;

    public InitializationStatus(Map<String, Object> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, Object> getAdapterStatusMap() { return adapterStatusMap; }
}
