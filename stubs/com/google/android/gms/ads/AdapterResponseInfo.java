// Stand-in for Google Mobile Ads' AdapterResponseInfo: one mediation adapter's part of a response.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceInstanceName;

    public AdapterResponseInfo(String adSourceInstanceName) {
        this.adSourceInstanceName = adSourceInstanceName;
    }

    public String getAdSourceInstanceName() { return adSourceInstanceName; }
}
